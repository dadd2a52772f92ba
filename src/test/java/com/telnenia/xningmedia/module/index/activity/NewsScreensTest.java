/*
 * Drives the news, video-on-demand, party-building, gallery and comment screens under Robolectric
 * against the server that the rule supplies. Each test starts an activity or hosts a fragment,
 * waits with the looper clock running until replies have filled the views, and then asserts on tab
 * titles, row texts, toasts and the intents that taps start. The page helper reaches through a
 * ViewPager's adapter to the list on one tab. The tabs helper joins all tab titles so a whole tab
 * bar is checked in one assertion. Paging checks shared with other classes are delegated to
 * Paging.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.host;
import static com.telnenia.xningmedia.Ui.intent;
import static com.telnenia.xningmedia.Ui.login;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.rowCount;
import static com.telnenia.xningmedia.Ui.start;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.tap;
import static com.telnenia.xningmedia.Ui.text;
import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.fragment.NewsFragment;
import com.telnenia.xningmedia.module.index.fragment.VideoNewsFragment;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    /**
     * Answers the screens' requests in every test; tests switch it down and up to force failures
     * and pass it to the paging helpers.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The list a tab's page shows, when its fragment is on screen. */
    private static AbsListView page(ViewPager pager, int position) {
        // The fragment comes from the pager's adapter; a fragment not yet added, or without a
        // view, yields null, which is why callers test for null inside their wait conditions
        // instead of asserting at once.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        if (!f.isAdded() || f.getView() == null) return null;
        // A page layout carries either a gridView or a listView id, and the grid id is tried
        // first.
        Object v = f.getView().findViewById(f.getView().findViewById(R.id.gridView) != null ? R.id.gridView : R.id.listView);
        // When the found view is a pull-to-refresh wrapper, its inner refreshable list is
        // returned; otherwise the view is cast as it stands.
        return v instanceof PullToRefreshAdapterViewBase ? (AbsListView) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (AbsListView) v;
    }

    private static String tabs(TabLayout tabs) {
        StringBuilder b = new StringBuilder();
        // Titles are joined with commas and no leading separator: tabs A, B and C give "A,B,C".
        for (int i = 0; i < tabs.getTabCount(); i++) b.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        return b.toString();
    }

    @Test
    public void newsTabsFollowTheColumnsAndTheChannelsTheUserKeeps() {
        NewsActivity n = start(NewsActivity.class, intent(NewsActivity.class).putExtra("id", 6));
        // The wait looks at page 1, not page 0, because the screen opens with its second tab
        // selected, as the assertion below checks.
        awaitWithClock(() -> n.tabLayout.getTabCount() == 3 && page(n.viewPager, 1) != null && rowCount(page(n.viewPager, 1)) == 4);
        assertEquals("兴宁要闻,时政新闻,民生热点", tabs(n.tabLayout));
        assertEquals(1, n.tabLayout.getSelectedTabPosition());
        assertEquals("兴宁区开展垃圾分类宣传进社区活动", text(page(n.viewPager, 1), 0, R.id.title));
        // "+": the channels screen; dropping 兴宁要闻 leaves 时政新闻 first, showing its own articles
        n.findViewById(R.id.iv_right).performClick();
        // The "+" button starts the channel screen for a result; the captured intent is used both
        // to start ChannelActivity and later to hand its result back.
        ShadowActivity.IntentForResult forResult = shadowOf(n).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), forResult.intent.getComponent().getClassName());
        ChannelActivity c = start(ChannelActivity.class, forResult.intent);
        GridView selected = c.findViewById(R.id.gv_selected);
        // Tapping the first selected channel moves it out of the selected grid, leaving 2 selected
        // and 1 unselected.
        selected.performItemClick(null, 0, 0);
        assertEquals(2, selected.getAdapter().getCount());
        assertEquals(1, ((GridView) c.findViewById(R.id.gv_unselected)).getAdapter().getCount());
        // Delivers ChannelActivity's own result code to the news screen as if it had returned,
        // with no data intent.
        shadowOf(n).receiveResult(forResult.intent, shadowOf(c).getResultCode(), null);
        // the tabs are rebuilt at once and again when the columns asked after the edit are in: the first tab's rows
        // once that reply and the rows' own are in
        awaitWithClock(() -> !Ui.<android.app.Dialog>field(n, "dialog").isShowing() && Ui.repliesDone()
                && n.tabLayout.getTabCount() == 2 && page(n.viewPager, 0) != null && rowCount(page(n.viewPager, 0)) == 4);
        // Runs the main-thread tasks still queued so the tab bar shows the final rebuild before
        // the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals("时政新闻,民生热点", tabs(n.tabLayout));
        assertEquals("兴宁区开展垃圾分类宣传进社区活动", text(page(n.viewPager, 0), 0, R.id.title));
        // 兴宁要闻 is set aside once
        assertEquals(1, ((GridView) start(ChannelActivity.class).findViewById(R.id.gv_unselected)).getAdapter().getCount());
    }

    @Test
    public void videoOnDemandTabsListTheirVideosAndOpenTheVideoPage() {
        VideoActivity v = start(VideoActivity.class);
        awaitWithClock(() -> v.tabLayout.getTabCount() == 2 && page(v.viewPager, 0) != null && rowCount(page(v.viewPager, 0)) == 1);
        assertEquals("新闻视频,专题片", tabs(v.tabLayout));
        AbsListView grid = page(v.viewPager, 0);
        assertEquals("视频：邕江两岸夜景", text(grid, 0, R.id.title));
        // The tap starts the web page with the video-detail URL built from the row's id, here 3.
        tap(grid, 0);
        assertEquals(ApiUrl.H5_ARTICLEVIDEODETAILS + "id=3", started(v, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void newsAndVideoColumnsPageInOrder() {
        // column 13 holds 22 articles; a news page asks 2 s after the pull, a video page at once
        AppCompatActivity a = host(new NewsFragment(13));
        // In the news fragment the list and its pull-to-refresh wrapper are separate views, with
        // ids listView and scrollView.
        AbsListView news = a.findViewById(R.id.listView);
        PullToRefreshBase<?> view = a.findViewById(R.id.scrollView);
        awaitWithClock(() -> rowCount(news) == 10);
        // Pages through the column with the server until all 22 rows (10, 10, then 2) are shown.
        Ui.pagesInOrder(server, view, () -> rowCount(news), 10);
        assertEquals(22, rowCount(news));
        // A pull down reloads page one, so the count falls back from 22 to 10.
        pull(view, false);
        awaitWithClock(() -> rowCount(news) == 10);
        pull(view, true);
        pull(view, false); // while page 2 is asked: its reply is added, not taken for page 1
        // Twenty rows means the second page was appended after the reloaded first page.
        awaitWithClock(() -> rowCount(news) == 20);

        // In the video fragment the gridView id names the pull-to-refresh wrapper itself, so the
        // grid is taken from getRefreshableView.
        PullToRefreshBase<?> grid = host(new VideoNewsFragment(13, "")).findViewById(R.id.gridView);
        AbsListView videos = (AbsListView) grid.getRefreshableView();
        awaitWithClock(() -> rowCount(videos) == 10);
        Ui.pagesInOrder(server, grid, () -> rowCount(videos), 10);
        assertEquals(22, rowCount(videos));
    }

    @Test
    public void partyBuildingShowsItsTopItemsAsBannerAndItsListOpensThePages() {
        PartyBuildingActivity p = start(PartyBuildingActivity.class);
        // Both the list rows and the banner items come from the same screen's replies, so the wait
        // needs both before any assertion.
        awaitWithClock(() -> rowCount(p.listView) == 3 && p.bannerData.size() == 2);
        assertEquals("兴宁区委组织部  2020-05-20", text(p.listView, 0, R.id.time));
        tap(p.listView, 1);
        Intent web = started(p, WebViewActivity.class);
        // A list row's URL carries its id and isApp=1, and the id is also passed as the int extra
        // "id".
        assertEquals(ApiUrl.H5_EDUCATION + "id=13&isApp=1", web.getStringExtra("url"));
        assertEquals(13, web.getIntExtra("id", 0));
        // The banner's first child is its pager; clicking the pager's first page must start the
        // web page for a banner item, and only the URL prefix is checked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) p.banner).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(started(p, WebViewActivity.class).getStringExtra("url").startsWith(ApiUrl.H5_EDUCATION + "id=1"));
    }

    @Test
    public void picturesOfTheCountyListGalleriesAndOpenTheGalleryPage() {
        GraphXingNingActivity g = start(GraphXingNingActivity.class);
        // The activity's listView is a pull-to-refresh wrapper; the rows live in its refreshable
        // ListView.
        ListView list = g.listView.getRefreshableView();
        awaitWithClock(() -> rowCount(list) == 10);
        assertEquals("图集：昆仑关风光", text(list, 1, R.id.tv_title));
        tap(list, 1); // the list's header is row 0
        Intent web = started(g, WebViewActivity.class);
        // No login() runs in this test, and the URL carries an empty access_token.
        assertEquals(ApiUrl.H5_GROUPDETAIL + "id=2&access_token=", web.getStringExtra("url"));
        // A gallery is opened with isPic set to 1.
        assertEquals(1, web.getIntExtra("isPic", 0));
    }

    @Test
    public void picturesPageInOrderAndKeepTheirPageOnAPullDownWhileOneIsAsked() {
        GraphXingNingActivity g = start(GraphXingNingActivity.class);
        // Counts the adapter's items through Ui.rows rather than rowCount; after all pages this
        // gives 21.
        IntSupplier shown = () -> Ui.rows(g.listView).getCount();
        waitFor(() -> shown.getAsInt() == 10);
        Ui.pagesInOrder(server, g.listView, shown, 10);
        assertEquals(21, shown.getAsInt());
        Paging.pullDownWhileUpIsOut(g.listView, shown);
    }

    @Test
    public void commentsRefuseAnEmptyOneAndListAPostedOne() {
        login();
        CommentListActivity c = start(CommentListActivity.class, intent(CommentListActivity.class).putExtra("id", 1));
        ListView list = c.listView.getRefreshableView();
        // Sending with an empty field only shows the toast; the list stays as it was.
        c.findViewById(R.id.editSendIv).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText edit = c.findViewById(R.id.edit);
        edit.setText("兴宁发展越来越好");
        c.findViewById(R.id.editSendIv).performClick();
        // A posted comment is listed as the single row once the list reloads.
        awaitWithClock(() -> rowCount(list) == 1);
        assertEquals("兴宁发展越来越好", text(list, 0, R.id.detail_text));
        assertEquals("兴宁小明", text(list, 0, R.id.name_text));
        // The input field is cleared after a successful post.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void commentsPageInOrderAndASentOneReloadsThemFromPageOne() {
        login();
        CommentListActivity c = start(CommentListActivity.class, intent(CommentListActivity.class).putExtra("id", 2)); // 21 comments
        IntSupplier shown = () -> Ui.rows(c.listView).getCount();
        waitFor(() -> shown.getAsInt() == 10);
        server.down(true); // a failed pull up (no toast here) is asked again by the next one
        pull(c.listView, true);
        // The private isDownload flag going false marks the failed pull up as finished, so the
        // server can be brought back.
        waitFor(() -> !Ui.<Boolean>field(c, "isDownload"));
        server.down(false);
        pull(c.listView, true);
        pull(c.listView, true); // while the first one is out: no page moves
        // The two pulls together add a single page, 10 to 20, so the second pull did not ask for
        // another page.
        waitFor(() -> shown.getAsInt() == 20);
        pull(c.listView, true);
        waitFor(() -> shown.getAsInt() == 21);
        // Runs with all 21 comments shown, so the pull up's page is empty.
        Paging.pullDownWhileUpIsOut(c.listView, shown);
        ((EditText) c.findViewById(R.id.edit)).setText("第22条评论");
        c.findViewById(R.id.editSendIv).performClick();
        // A sent comment reloads from page one, so 21 rows drop to 10 and the new comment is
        // first.
        waitFor(() -> shown.getAsInt() == 10);
        assertEquals("第22条评论", text(c.listView.getRefreshableView(), 0, R.id.detail_text));
    }
}
