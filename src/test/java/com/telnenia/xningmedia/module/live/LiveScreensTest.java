/*
 * Drives the live tab, the live detail, replay and full-screen screens, the live list, and the
 * comment panels under Robolectric with the rule's server. Helpers open a live with the extras the
 * live list passes, pull a screen's pull-to-refresh list, wait for a pager's fragment views, and
 * wait for the comment tab title. The tests cover listing and opening by state and type, paging
 * including failed and overlapping pulls, playback and pause, likes that the server keeps,
 * sharing, and posting comments as a guest or a logged-in user.
 */
package com.telnenia.xningmedia.module.live;

import static com.telnenia.xningmedia.Ui.field;
import static com.telnenia.xningmedia.Ui.host;
import static com.telnenia.xningmedia.Ui.intent;
import static com.telnenia.xningmedia.Ui.login;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.rows;
import static com.telnenia.xningmedia.Ui.start;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.tapRow;
import static com.telnenia.xningmedia.Ui.text;
import static com.telnenia.xningmedia.Ui.toast;
import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.activity.ShortVideoListActivity;
import com.telnenia.xningmedia.module.index.bean.ShortVideoCommentListBean;
import com.telnenia.xningmedia.module.live.activity.LiveAfterInfoActivity;
import com.telnenia.xningmedia.module.live.activity.LiveFullScreenActivity;
import com.telnenia.xningmedia.module.live.activity.LiveInfoActivity;
import com.telnenia.xningmedia.module.live.activity.LiveListActivity;
import com.telnenia.xningmedia.module.live.bean.LiveCommentListBean;
import com.telnenia.xningmedia.module.live.bean.LiveListBean;
import com.telnenia.xningmedia.module.live.bean.PicTextLiveListBean;
import com.telnenia.xningmedia.module.live.fragment.LiveNewFragment;
import com.telnenia.xningmedia.module.live.fragment.PicTextLiveFragment;
import com.telnenia.xningmedia.module.live.fragment.ShortVideoCommentFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    /**
     * The stream path the live with id 1 is expected to play.
     */
    private static final String STREAM1 = "rtmp://media-server.example/live/stream1";

    @Rule
    public StubServerRule server = new StubServerRule();

    /** Opens a live as the live list does. */
    private static <A extends Activity> A open(Class<A> c, long id, int status, String title) {
        // Passes the title, the live status as int and the id as long, as the live list does.
        return start(c, intent(c).putExtra("title", title).putExtra("liveStatus", status).putExtra("id", id));
    }

    private static PullToRefreshListView list(View root) {
        return root.findViewById(R.id.listView);
    }

    /** The page fragments of a screen's pager, once the pager has made them. */
    private static Fragment page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Both the adapter and the fragment's view must exist, so the wait covers pagers set up
        // after a reply.
        waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static void awaitCommentTab(Activity a, String title) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The comment tab is the fourth, and its title carries the comment count, so the title
        // marks the count's reply.
        waitFor(() -> tabs.getTabCount() == 4 && title.equals(String.valueOf(tabs.getTabAt(3).getText())));
    }

    @Test
    public void liveTabListsByStateAndTypeInPagesAndOpensEachByState() {
        AppCompatActivity a = host(new LiveNewFragment());
        assertEquals("直播回看", String.valueOf(((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).getText()));
        View live = page(a, 0).getView();
        waitFor(() -> rows(list(live)).getCount() == 10);
        // latest start first: the ceremony not yet started, then the running lives
        assertEquals("元旦升旗仪式", ((LiveListBean.DataBean) rows(list(live)).getItem(0)).getLiveName());
        // a failed pull up is asked again by the next one
        Ui.failedPull(server, list(live));
        pull(list(live), true);
        // The second request after the failure brings 10 rows to 12.
        waitFor(() -> rows(list(live)).getCount() == 12);
        tapRow(list(live), 0);
        // Row 0 has not started, so tapping it only toasts.
        assertEquals("直播未开始", toast());
        tapRow(list(live), 1);
        // A running live opens LiveInfoActivity with a long id of 1 and its title.
        Intent info = started(a, LiveInfoActivity.class);
        assertEquals(1L, info.getLongExtra("id", -1));
        assertEquals("【直播】兴宁区人民代表大会开幕式", info.getStringExtra("title"));

        // another type starts again from page 1, also when pulled up at once; VR opens its H5 page after login
        live.findViewById(R.id.rb_vr).performClick();
        pull(list(live), true);
        waitFor(() -> rows(list(live)).getCount() == 1);
        tapRow(list(live), 0);
        // A guest tapping the VR row is sent to login first.
        started(a, LoginActivity.class);
        login();
        tapRow(list(live), 0);
        // After login the VR URL carries the user's access token.
        assertEquals(ApiUrl.H5_VRVIDEO + "12&access_token=token-13800000001",
                started(a, WebViewOutActivity.class).getStringExtra("url"));
        // 视频, then 图文 before 视频's reply is in: the list ends on 图文's lives
        Ui.click(live, R.id.rb_video);
        Ui.click(live, R.id.rb_text);
        waitFor(() -> Ui.repliesDone() && "防汛工作图文直播".equals(((LiveListBean.DataBean) rows(list(live)).getItem(0)).getLiveName()));
        // Only the text type's one live is listed, so the video type's late reply did not
        // overwrite it.
        assertEquals(1, rows(list(live)).getCount());

        // The replays page opens LiveAfterInfoActivity with id 14.
        View replays = page(a, 1).getView();
        waitFor(() -> rows(list(replays)).getCount() == 1);
        tapRow(list(replays), 0);
        Intent after = started(a, LiveAfterInfoActivity.class);
        assertEquals(14L, after.getLongExtra("id", -1));
        assertEquals("【回放】新春团拜会", after.getStringExtra("title"));
    }

    @Test
    public void liveDetailsPlayTheStreamPauseGoFullScreenAndFillTheTabs() {
        LiveInfoActivity a = open(LiveInfoActivity.class, 1, 1, "【直播】兴宁区人民代表大会开幕式");
        awaitCommentTab(a, "评论(2)");
        assertEquals("兴宁区人民代表大会开幕式现场直播，欢迎收看。", text(page(a, 0).getView(), R.id.text));
        View video = a.findViewById(R.id.video_texture_view);
        assertEquals(STREAM1, field(video, "videoPath"));
        // The stream starts playing as soon as the details are in.
        assertTrue(field(video, "playing"));
        a.findViewById(R.id.topView).performClick();
        assertFalse(field(video, "playing"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.image_pause_play).getVisibility());

        // Full screen gets the same stream, and its back button finishes it.
        a.findViewById(R.id.iv_fullScreen).performClick();
        LiveFullScreenActivity full = Robolectric.buildActivity(LiveFullScreenActivity.class,
                started(a, LiveFullScreenActivity.class)).setup().get();
        assertEquals(STREAM1, field(full.findViewById(R.id.video_view), "videoPath"));
        full.findViewById(R.id.iv_back).performClick();
        assertTrue(full.isFinishing());

        View picText = page(a, 1).getView();
        waitFor(() -> rows(list(picText)).getCount() == 2);
        assertEquals("兴宁融媒", ((PicTextLiveListBean.DataBean) rows(list(picText)).getItem(0)).getPublisher());
        // The related-news tab's list is a plain ListView, so its adapter is read directly.
        ListView news = page(a, 2).getView().findViewById(R.id.listView);
        waitFor(() -> news.getAdapter().getCount() == 2);
        news.performItemClick(null, 0, 0);
        Intent web = started(a, WebViewActivity.class);
        // A related news item opens the web page with its id, 102, in both the extra and the URL.
        assertEquals(102, web.getIntExtra("id", 0));
        assertEquals(ApiUrl.H5_RELATEDNEWSDETAILS + "id=102", web.getStringExtra("url"));
    }

    @Test
    public void theStreamPlayerResumesOnlyTheLiveStream() {
        server.down(true); // no details yet: nothing to play
        View none = Robolectric.buildActivity(LiveInfoActivity.class, intent(LiveInfoActivity.class).putExtra("id", 1L))
                .setup().get().findViewById(R.id.video_texture_view);
        // The network error toast marks the failed detail request.
        waitFor(() -> "网络异常，请检查网络".equals(toast()));
        assertFalse(field(none, "playing"));
        server.down(false);
        ActivityController<LiveInfoActivity> replay = Robolectric.buildActivity(LiveInfoActivity.class,
                intent(LiveInfoActivity.class).putExtra("id", 14L).putExtra("liveStatus", 2)).setup();
        // A replay (status 2) gives its URL to the JC player.
        waitFor(() -> field(replay.get().findViewById(R.id.jc_video), "url") != null);
        replay.pause().resume();  // the JC player has the replay
        // Resuming a replay screen does not start the stream player.
        assertFalse(field(replay.get().findViewById(R.id.video_texture_view), "playing"));
        ActivityController<LiveInfoActivity> live = Robolectric.buildActivity(LiveInfoActivity.class,
                intent(LiveInfoActivity.class).putExtra("id", 1L)).setup();
        View video = live.get().findViewById(R.id.video_texture_view);
        waitFor(() -> STREAM1.equals(field(video, "videoPath")));
        // Resuming the live screen starts the stream player again.
        live.pause().resume();
        assertTrue(field(video, "playing"));
    }

    @Test
    public void replayLikesUnlikesAndShares() {
        login();
        LiveAfterInfoActivity a = open(LiveAfterInfoActivity.class, 14, 2, "【回放】新春团拜会");
        TextView count = a.findViewById(R.id.tv_praise);
        // The count reads "(1)" when loaded and plain "2" right after a tap.
        waitFor(() -> "(1)".equals(count.getText().toString()));
        View jc = a.findViewById(R.id.jc_video);
        assertEquals(View.VISIBLE, jc.getVisibility());
        assertEquals("http://media-server.example:1902/filesvr/live/replay14.mp4", field(jc, "url"));
        assertEquals("【回放】新春团拜会", field(jc, "title"));

        a.findViewById(R.id.iv_praise).performClick();
        waitFor(() -> "2".equals(count.getText().toString()));
        // the server keeps the like: a new screen shows it
        TextView again = open(LiveAfterInfoActivity.class, 14, 2, "【回放】新春团拜会").findViewById(R.id.tv_praise);
        waitFor(() -> "(2)".equals(again.getText().toString()));
        // A second tap on the first screen unlikes, back to 1.
        a.findViewById(R.id.iv_praise).performClick();
        waitFor(() -> "1".equals(count.getText().toString()));

        a.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        assertEquals("分享成功", toast());
    }

    @Test
    public void liveCommentsListAndPost() {
        login();
        LiveInfoActivity a = open(LiveInfoActivity.class, 1, 1, "【直播】兴宁区人民代表大会开幕式");
        awaitCommentTab(a, "评论(2)");
        View c = page(a, 3).getView();
        waitFor(() -> rows(list(c)).getCount() == 2);
        assertEquals("画面很清晰。", ((LiveCommentListBean.DataBean) rows(list(c)).getItem(0)).getContent());
        EditText edit = c.findViewById(R.id.edit);
        edit.setText("直播很精彩");
        c.findViewById(R.id.editSendIv).performClick();
        // The field is cleared once the post succeeds.
        waitFor(() -> edit.getText().length() == 0);
        assertEquals("评论成功", toast());
        // A pull down reloads the comments, with the new one first among 3.
        pull(list(c), false);
        waitFor(() -> rows(list(c)).getCount() == 3);
        LiveCommentListBean.DataBean mine = (LiveCommentListBean.DataBean) rows(list(c)).getItem(0);
        assertEquals("兴宁小明: 直播很精彩", mine.getNickname() + ": " + mine.getContent());
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogin() {
        LiveInfoActivity a = open(LiveInfoActivity.class, 1, 1, "【直播】兴宁区人民代表大会开幕式");
        awaitCommentTab(a, "评论(2)");
        View c = page(a, 3).getView();
        EditText edit = c.findViewById(R.id.edit);
        edit.setText("好");
        c.findViewById(R.id.editSendIv).performClick();
        // A guest sending a comment is sent to login.
        started(a, LoginActivity.class);
        login();
        edit.setText("");
        c.findViewById(R.id.editSendIv).performClick();
        // Once logged in, an empty comment is refused with a toast.
        assertEquals("请输入要查询的内容", toast());
    }

    /** Opens the comment panel of the video in view, as its comment button does; the panel's view. */
    private static View openPanel(ShortVideoListActivity a) {
        RecyclerView videos = a.findViewById(R.id.video_list);
        waitFor(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).findViewById(R.id.comment).performClick();
        waitFor(() -> a.findViewById(R.id.commentFragment).getVisibility() == View.VISIBLE);
        // The panel is the fragment in the commentFragment container.
        return a.getSupportFragmentManager().findFragmentById(R.id.commentFragment).getView();
    }

    @Test
    public void shortVideoCommentPanelListsPagesPostsAndCloses() {
        login();
        ShortVideoListActivity a = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        View v = openPanel(a), box = a.findViewById(R.id.commentFragment);
        waitFor(() -> rows(list(v)).getCount() == 2);
        assertEquals("在哪个位置拍的？", ((ShortVideoCommentListBean.DataBean) rows(list(v)).getItem(0)).getContent());
        pull(list(v), true);
        // The panel holds only 2 comments, so a pull up toasts that there is no more.
        waitFor(() -> "无更多数据".equals(toast()));
        ((EditText) v.findViewById(R.id.edit)).setText("拍得真好");
        v.findViewById(R.id.editSendIv).performClick();
        // a post closes the panel through its host
        waitFor(() -> box.getVisibility() == View.GONE);
        assertEquals("评论成功", toast());
        // Reopening the panel reloads it, with the posted comment first among 3.
        View again = openPanel(a);
        waitFor(() -> rows(list(again)).getCount() == 3);
        assertEquals("拍得真好", ((ShortVideoCommentListBean.DataBean) rows(list(again)).getItem(0)).getContent());
        again.findViewById(R.id.close).performClick();
        waitFor(() -> box.getVisibility() == View.GONE);
    }

    @Test
    public void shortVideoCommentsPageInOrder() {
        ShortVideoCommentFragment f = new ShortVideoCommentFragment();
        // The id is set on the field before hosting, so the first request uses it.
        f.svId = 1; // 21 comments
        host(f);
        PullToRefreshListView l = list(f.getView());
        int[] loads = {0};
        // Counts adapter change notifications, one per loaded reply.
        rows(l).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        waitFor(() -> loads[0] == 2); // the panel asks its first page twice as it opens
        server.down(true);
        pull(l, true);
        // isDownload turning false marks the failed pull as finished.
        waitFor(() -> !Ui.<Boolean>field(f, "isDownload"));
        server.down(false);
        pull(l, true);
        // The second pull up while the first is out adds nothing, so the count goes to 20, not 30.
        pull(l, true);
        waitFor(() -> rows(l).getCount() == 20);
        pull(l, true);
        waitFor(() -> rows(l).getCount() == 21);
    }

    /** Ui.pagesInOrder over a list of 21 rows; then a pull down while the empty fourth page is out keeps them. */
    private void pagesInOrder(PullToRefreshListView l) {
        Ui.pagesInOrder(server, l, () -> rows(l).getCount(), 10);
        // Asks for a fourth page and pulls down before it arrives; the count must stay 21.
        pull(l, true);
        pull(l, false);
        waitFor(() -> "无更多数据".equals(toast()));
        assertEquals(21, rows(l).getCount());
    }

    @Test
    public void picTextLivePagesInOrder() {
        PicTextLiveFragment f = new PicTextLiveFragment();
        Bundle b = new Bundle();
        // Read as a long argument named id.
        b.putLong("id", 13); // 21 rows
        f.setArguments(b);
        host(f);
        waitFor(() -> rows(list(f.getView())).getCount() == 10);
        pagesInOrder(list(f.getView()));
    }

    @Test
    public void liveListShowsAllLivesByStateInPagesInOrderAndOpensTheDetails() {
        LiveListActivity a = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // The activity's list is found from the window's decor view.
        View root = a.getWindow().getDecorView();
        waitFor(() -> rows(list(root)).getCount() == 10);
        pagesInOrder(list(root));
        ListView lv = list(root).getRefreshableView();
        // Row 15's view is built from the adapter, so it need not be on screen.
        assertEquals("【回放】新春团拜会", text(rows(list(root)).getView(15, null, lv), R.id.title));
        // A replay in the list opens LiveInfoActivity with id 14 and its title.
        tapRow(list(root), 15);
        Intent i = started(a, LiveInfoActivity.class);
        assertEquals(14L, i.getLongExtra("id", -1));
        assertEquals("【回放】新春团拜会", i.getStringExtra("title"));
    }
}
