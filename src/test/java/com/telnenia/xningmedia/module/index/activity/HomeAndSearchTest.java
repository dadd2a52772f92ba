/*
 * Robolectric tests of the home tab and the search screen against the stub server. The home tab is
 * hosted on its own, and its banner, rows, advert, grid icons, column menu and search box are
 * tapped in turn, each time checking the intent that starts. The search test goes through paging,
 * cancel, history tags and clearing them. The last test hands a 14-result search to the Paging
 * helpers.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.host;
import static com.telnenia.xningmedia.Ui.login;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.row;
import static com.telnenia.xningmedia.Ui.rowCount;
import static com.telnenia.xningmedia.Ui.start;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.tap;
import static com.telnenia.xningmedia.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.module.index.fragment.IndexFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSearchTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void homeTabShowsBannerListAdvertMenuAndGridAndEachOpensItsScreen() {
        AppCompatActivity a = host(new IndexFragment());
        ListView list = a.findViewById(R.id.listView);
        GridView grid = a.findViewById(R.id.gridView);
        RecyclerView menu = a.findViewById(R.id.recyc);
        // Everything the tab loads through separate requests is waited on together; the advert
        // counts as loaded once it has a click listener.
        awaitWithClock(() -> rowCount(list) == 5 && grid.getAdapter() != null && menu.getAdapter() != null
                && a.findViewById(R.id.iv_ad).hasOnClickListeners());
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.indicator)).getChildCount());
        // one photo (photo3 empty) and three photos
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_photo4).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_photo4).getVisibility());
        assertEquals("兴宁融媒  2020-03-18", text(list, 1, R.id.time));
        tap(list, 1);
        Intent web = started(a, WebViewActivity.class);
        assertEquals(ApiUrl.H5_GROUPDETAIL + "id=2", web.getStringExtra("url"));
        assertEquals(1, web.getIntExtra("isPic", 0));
        // the advert asks for a login first
        click(a, R.id.iv_ad);
        // While no one is logged in, the advert starts the login screen instead of its page.
        started(a, LoginActivity.class);
        login();
        click(a, R.id.iv_ad);
        // After login the advert's URL carries the stored token.
        assertEquals("http://media-server.example:1902/h5/ads/detail.html?id=19&token=token-13800000001",
                started(a, WebViewActivity.class).getStringExtra("url"));
        // the grid's icon opens the entry it shows
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("门户网站", text(grid, 2, R.id.tv_fun));
        grid.performItemClick(null, 2, 2);
        assertEquals("http://www.nnxn.gov.cn/", started(a, WebViewOutActivity.class).getStringExtra("url"));
        grid.performItemClick(null, 3, 3);
        started(a, PartyBuildingActivity.class);
        // column menu
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 100);
        TextView column = menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text);
        assertEquals("时政新闻", column.getText().toString());
        column.performClick();
        // The second column, adapter position 1, opens NewsActivity for column id 6.
        assertEquals(6, started(a, NewsActivity.class).getIntExtra("id", 0));
        click(a, R.id.tv_search_box);
        started(a, SearchActivity.class);
    }

    @Test
    public void searchPagesKeepsHistoryAndANewSearchStartsAtPageOne() throws Exception {
        SearchActivity s = start(SearchActivity.class);
        EditText keyword = s.findViewById(R.id.et_keyword);
        ListView list = s.findViewById(R.id.listView);
        keyword.setText("兴宁");
        click(s, R.id.tv_search);
        awaitWithClock(() -> rowCount(list) == 10);
        pull((PullToRefreshScrollView) s.findViewById(R.id.scrollView), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the search asks for the next page 2 s after the pull
        // 14 = 10 + 4, the keyword's second and last page.
        awaitWithClock(() -> rowCount(list) == 14);
        click(s, R.id.tv_search); // 取消: back to the history
        ViewGroup tags = s.findViewById(R.id.fl_search_records);
        // There is one tag for the one keyword searched so far.
        awaitWithClock(() -> tags.getChildCount() == 1 && s.findViewById(R.id.ll_history_content).isShown());
        keyword.setText("党");
        click(s, R.id.tv_search);
        // A new keyword starts again at page one, so the list shows 3 rows, not 17.
        awaitWithClock(() -> rowCount(list) == 3);
        click(s, R.id.tv_search);
        keyword.setText("没有这个词");
        click(s, R.id.tv_search);
        // A keyword with no results shows the empty view rather than an empty list.
        awaitWithClock(() -> s.findViewById(R.id.view_no_data).isShown());
        assertEquals("暂无搜索结果，换个关键词试试", ((TextView) s.findViewById(R.id.tv_empty)).getText().toString());
        click(s, R.id.tv_search);
        // All three keywords are now tags, and the first one searched sits at index 2.
        awaitWithClock(() -> tags.getChildCount() == 3);
        // Tapping a tag puts its keyword back in the search box.
        tags.getChildAt(2).performClick();
        assertEquals("兴宁", keyword.getText().toString());
        click(s, R.id.clear_all_records);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick(); // 确定
        // Once the records are cleared, the history block is hidden.
        awaitWithClock(() -> !s.findViewById(R.id.ll_history_content).isShown());
        // The box still holds the tag's keyword, so this search starts over at page one with 10
        // rows.
        click(s, R.id.tv_search);
        awaitWithClock(() -> rowCount(list) == 10);
        tap(list, 0);
        assertEquals(ApiUrl.H5_ARTICLEPICDETAILS + "id=1", started(s, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void searchAsksAFailedPageAgainAndKeepsItsPageOnAPullDownWhileOneIsAsked() {
        SearchActivity s = start(SearchActivity.class);
        ListView list = s.findViewById(R.id.listView);
        ((EditText) s.findViewById(R.id.et_keyword)).setText("兴宁");
        click(s, R.id.tv_search);
        awaitWithClock(() -> rowCount(list) == 10);
        // Paging.failedPageAskedAgain gets the server, the scroll view to pull, the row count and
        // 14, the total once the second page is in.
        Paging.failedPageAskedAgain(server, s.findViewById(R.id.scrollView), () -> rowCount(list), 14);
        // This runs with the list already holding all 14 rows.
        Paging.pullDownWhileUpIsOut(s.findViewById(R.id.scrollView), () -> rowCount(list));
    }
}
