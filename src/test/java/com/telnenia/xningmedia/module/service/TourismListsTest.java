/*
 * Covers the tourism list screens that the server rule feeds: the guide grid of
 * FunnyTacticsActivity, the pull-to-refresh lists of DiscountInfoActivity and HotelCarActivity,
 * and the LoiterActivity home grid. Each screen starts with a column type extra, and its row count
 * is awaited. Clicks are checked by the title and URL of the WebViewActivity they open. The paging
 * tests pull for more pages of ten and expect them appended in order. Column 2 ends at 21 rows,
 * after which a further pull only shows a toast.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.DiscountInfoActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.FunnyTacticsActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.HotelCarActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.LoiterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourismListsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the inner ListView of the screen's pull-to-refresh list. Its adapter counts include
     * the header and footer rows that the wrapper adds.
     */
    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void guidesOffersAndGuidesByColumnOpenTheirPages() throws Exception {
        FunnyTacticsActivity f = Ui.start(FunnyTacticsActivity.class, Ui.intent(FunnyTacticsActivity.class).putExtra("type", 2));
        GridView grid = f.findViewById(R.id.gridView);
        Ui.waitFor(() -> grid.getAdapter().getCount() == 10);
        grid.performItemClick(null, 0, 0); // the first cell opens the first guide
        Intent web = started(f, WebViewActivity.class);
        assertEquals("城市绿道骑行", web.getStringExtra("title"));
        // The URL carries the guide's id, 17, and, as columnId, the type 2 that the screen was
        // started with.
        assertEquals("http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=17&columnId=2", web.getStringExtra("url"));

        DiscountInfoActivity d = Ui.start(DiscountInfoActivity.class, Ui.intent(DiscountInfoActivity.class).putExtra("type", 4));
        assertEquals("优惠信息", Ui.text(d, R.id.tv_title));
        // 3 + 2 is three offers plus the header and footer rows of the pull-to-refresh wrapper.
        Ui.waitFor(() -> list(d).getAdapter().getCount() == 3 + 2);

        HotelCarActivity h = Ui.start(HotelCarActivity.class, Ui.intent(HotelCarActivity.class).putExtra("type", 7));
        assertEquals("当地向导", Ui.text(h, R.id.tv_title));
        Ui.waitFor(() -> list(h).getAdapter().getCount() == 2 + 2);
        // Position 0 is the wrapper's header, so position 2 is the second guide. Its id 31 and
        // column type 7 appear in the expected URL.
        list(h).performItemClick(null, 2, 2);
        assertEquals("http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=31&columnId=7",
                started(h, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void guideListPagesComeInOrder() {
        // column 2 holds 21 guides
        DiscountInfoActivity d = Ui.start(DiscountInfoActivity.class, Ui.intent(DiscountInfoActivity.class).putExtra("type", 2));
        PullToRefreshListView dv = d.findViewById(R.id.listView);
        // The first page holds ten of the 21 guides in column 2.
        Ui.waitFor(() -> Ui.rowCount(list(d)) == 10);
        // Later pages must append in order: 10, then 20, then 21 rows. The short third page of one
        // guide ends the run.
        Ui.pagesInOrder(server, dv, () -> Ui.rowCount(list(d)), 10);
        Ui.waitFor(() -> !Ui.<Boolean>field(d, "isDownload")); // its request's callback has ended
        Ui.pull(dv, true);
        Ui.pull(dv, false); // while page 4 is out: its empty reply is still a later page
        Ui.waitForToast("无更多数据");
        // After the empty page only the toast may appear. All 21 guides must remain, none dropped
        // and none repeated.
        assertEquals(21, Ui.rowCount(list(d)));

        // HotelCarActivity pages the same column 2 and must keep the same order.
        HotelCarActivity h = Ui.start(HotelCarActivity.class, Ui.intent(HotelCarActivity.class).putExtra("type", 2));
        Ui.waitFor(() -> Ui.rowCount(list(h)) == 10);
        Ui.pagesInOrder(server, (PullToRefreshListView) h.findViewById(R.id.listView), () -> Ui.rowCount(list(h)), 10);
    }

    @Test
    public void guideGridPagesComeInOrderAndATabStartsAgainFromPageOne() {
        FunnyTacticsActivity f = Ui.start(FunnyTacticsActivity.class, Ui.intent(FunnyTacticsActivity.class).putExtra("type", 2));
        GridView grid = f.findViewById(R.id.gridView);
        PullToRefreshScrollView fv = f.findViewById(R.id.scrollView);
        Ui.waitFor(() -> grid.getAdapter().getCount() == 10);
        Ui.pagesInOrder(server, fv, () -> grid.getAdapter().getCount(), 10); // its pulls ask 2 s later
        // 10 + 10 + 1 = 21 cells, which is every guide of column 2.
        assertEquals(21, grid.getAdapter().getCount());
        // Switching to the layout_zhoubian tab must start again from page one. The grid therefore
        // drops back to ten cells instead of keeping 21.
        Ui.click(f, R.id.layout_zhoubian);
        Ui.waitFor(() -> grid.getAdapter().getCount() == 10);
    }

    @Test
    public void foodTileListsTheFoodColumn() {
        LoiterActivity home = Ui.start(LoiterActivity.class, Ui.intent(LoiterActivity.class));
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        // Home tile 1 must open DiscountInfoActivity. Its intent is replayed, so the food screen
        // is built with the extras the home screen gave it.
        Intent food = started(home, DiscountInfoActivity.class);
        DiscountInfoActivity a = Ui.start(DiscountInfoActivity.class, food);
        assertEquals("美食小吃", Ui.text(a, R.id.tv_title));
        ListView rows = list(a);
        // 5 + 2 is five foods plus the wrapper's header and footer rows.
        Ui.waitFor(() -> rows.getAdapter().getCount() == 5 + 2);
        // Position 1 is the first food, directly after the header.
        android.view.View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("酸野", Ui.text(first, R.id.title));
        // The time text joins the date and the view count with three spaces.
        assertEquals("2019-07-23   浏览量:220", Ui.text(first, R.id.time));
    }
}
