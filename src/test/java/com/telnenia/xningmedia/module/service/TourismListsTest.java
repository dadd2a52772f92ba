package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.module.service.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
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

    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void guidesOffersAndGuidesByColumnOpenTheirPages() throws Exception {
        FunnyTacticsActivity f = Screens.start(FunnyTacticsActivity.class, Screens.intent(FunnyTacticsActivity.class).putExtra("type", 2));
        GridView grid = f.findViewById(R.id.gridView);
        Screens.waitFor(() -> grid.getAdapter().getCount() == 10);
        grid.performItemClick(null, 0, 0); // the first cell opens the first guide
        Intent web = started(f, WebViewActivity.class);
        assertEquals("城市绿道骑行", web.getStringExtra("title"));
        assertEquals("http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=17&columnId=2", web.getStringExtra("url"));

        DiscountInfoActivity d = Screens.start(DiscountInfoActivity.class, Screens.intent(DiscountInfoActivity.class).putExtra("type", 4));
        assertEquals("优惠信息", Screens.text(d, R.id.tv_title));
        Screens.waitFor(() -> list(d).getAdapter().getCount() == 3 + 2);

        HotelCarActivity h = Screens.start(HotelCarActivity.class, Screens.intent(HotelCarActivity.class).putExtra("type", 7));
        assertEquals("当地向导", Screens.text(h, R.id.tv_title));
        Screens.waitFor(() -> list(h).getAdapter().getCount() == 2 + 2);
        list(h).performItemClick(null, 2, 2);
        assertEquals("http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=31&columnId=7",
                started(h, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void foodTileListsTheFoodColumn() {
        LoiterActivity home = Screens.start(LoiterActivity.class, Screens.intent(LoiterActivity.class));
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        Intent food = started(home, DiscountInfoActivity.class);
        DiscountInfoActivity a = Screens.start(DiscountInfoActivity.class, food);
        assertEquals("美食小吃", Screens.text(a, R.id.tv_title));
        ListView rows = list(a);
        Screens.waitFor(() -> rows.getAdapter().getCount() == 5 + 2);
        android.view.View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("酸野", Screens.text(first, R.id.title));
        assertEquals("2019-07-23   浏览量:220", Screens.text(first, R.id.time));
    }
}
