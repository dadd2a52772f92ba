/*
 * Starts screens directly, with the extras their code reads, and checks their lists, taps and
 * players against the rule's server. The department, WeChat-account and video-demand lists are
 * checked for their rows and the web pages their taps open. The live-channel screen is checked for
 * which stream plays, its delayed first start, and a channel with no stream. The last tests cover
 * paging on pull down, the fee and detail screens, and hosting the video fragment.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.field;
import static com.telnenia.xningmedia.Ui.host;
import static com.telnenia.xningmedia.Ui.login;
import static com.telnenia.xningmedia.Ui.rowCount;
import static com.telnenia.xningmedia.Ui.start;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.tap;
import static com.telnenia.xningmedia.Ui.text;
import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.module.index.fragment.VideoFragment;
import com.telnenia.xningmedia.module.live.activity.LiveFullScreenActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.BrokeTheNewsActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The screens nothing in the app starts, started with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Reads the title bar text the screens below set.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void departmentAndWeChatAccountsListColumnFourAndOpenTheirPages() {
        DepartmentActivity d = start(DepartmentActivity.class);
        awaitWithClock(() -> rowCount(d.listView) == 2);
        // Row 1 is tapped, and its detail URL carries id 11.
        tap(d.listView, 1);
        assertEquals(ApiUrl.H5_ARTICLEVIDEODETAILS + "id=11", started(d, WebViewActivity.class).getStringExtra("url"));
        d.findViewById(R.id.tv_text_button).performClick(); // 发布
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick(); // 图片新闻
        // That choice starts the news report screen with type 0.
        assertEquals(0, started(d, BrokeTheNewsActivity.class).getIntExtra("type", -1));

        // Logs in before the WeChat account screens are started.
        login();
        WXPolymerizationActivity p = start(WXPolymerizationActivity.class);
        ListView list = p.listView.getRefreshableView();
        awaitWithClock(() -> rowCount(list) > 0);
        tap(list, 1);
        // Starts the account-news screen with the intent the tap produced, so it gets the extras
        // the account list passes.
        WXNewsActivity w = start(WXNewsActivity.class, started(p, WXNewsActivity.class));
        awaitWithClock(() -> rowCount(w.listView) == 2);
        assertEquals("右江药品监督局", title(w));
        tap(w.listView, 0);
        assertEquals(ApiUrl.H5_ARTICLEPICDETAILS + "id=10", started(w, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void videoDemandAndLiveChannelsPlayTheChosenStream() {
        VideoDemandActivity v = start(VideoDemandActivity.class);
        awaitWithClock(() -> rowCount(v.gridView) == 2);
        assertEquals("专题片：美丽兴宁", text(v.gridView, 1, R.id.title));
        tap(v.gridView, 1);
        assertEquals(ApiUrl.H5_ARTICLEVIDEODETAILS + "id=9", started(v, WebViewActivity.class).getStringExtra("url"));

        LectureActivity l = start(LectureActivity.class);
        RecyclerView channels = l.recyclerNum;
        // The wait counts laid-out children, not adapter items.
        awaitWithClock(() -> channels.getChildCount() == 3); // the list on screen is told of the channels
        View second = channels.getChildAt(1);
        assertEquals("兴宁公共频道", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // Clicking the second channel starts playback of that channel's stream.
        second.performClick();
        assertTrue(l.videoView.isPlaying());
        l.iv_fullScreen.performClick();
        // The full-screen screen gets the second channel's stream URL.
        assertEquals("rtmp://media-server.example:1935/live/xn2", started(l, LiveFullScreenActivity.class).getStringExtra("url"));
        click(l, R.id.iv_more);
        // The more button shows the channel list layout.
        assertEquals(View.VISIBLE, l.layout_list.getVisibility());
    }

    @Test
    public void liveChannelsSwitchOffTheUiThreadAndOneWithoutStreamKeepsTheOldOne() {
        LectureActivity l = start(LectureActivity.class);
        waitFor(() -> l.recyclerNum.getAdapter().getItemCount() == 3);
        assertFalse(l.videoView.isPlaying()); // the first channel's stream starts a second later
        // Moves the looper clock on by one second so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("rtmp://media-server.example:1935/live/xn1", field(l.videoView, "videoPath"));
        assertTrue(l.videoView.isPlaying());
        awaitWithClock(() -> l.recyclerNum.getChildCount() == 3);
        l.recyclerNum.getChildAt(2).performClick(); // 兴宁文艺频道, no stream: tapping the video pauses and goes on
        // Two taps pause and then resume, and the path stays on the first channel's stream.
        l.topView.performClick();
        l.topView.performClick();
        assertTrue(l.videoView.isPlaying());
        assertEquals("rtmp://media-server.example:1935/live/xn1", field(l.videoView, "videoPath"));
    }

    @Test
    public void aPullDownWhileAPageIsAskedKeepsThatPage() {
        VideoDemandActivity v = start(VideoDemandActivity.class);
        awaitWithClock(() -> rowCount(v.gridView) == 2);
        // The same check runs on three screens, each with all of its rows already shown.
        Paging.pullDownWhileUpIsOut(v.scrollView, () -> rowCount(v.gridView));
        login();
        WXPolymerizationActivity p = start(WXPolymerizationActivity.class);
        ListView list = p.listView.getRefreshableView();
        // With a login, the account list shows one row.
        awaitWithClock(() -> rowCount(list) == 1);
        Paging.pullDownWhileUpIsOut(p.listView, () -> rowCount(list));
        WXNewsActivity w = start(WXNewsActivity.class);
        awaitWithClock(() -> rowCount(w.listView) == 2);
        Paging.pullDownWhileUpIsOut(w.scrollView, () -> rowCount(w.listView));
    }

    @Test
    public void feeScreensDetailScreensAndTheVideoFragmentShowTheirContent() {
        RegistrationFeeActivity r = start(RegistrationFeeActivity.class);
        // Search starts FeeInfoActivity, which is then started with that intent.
        click(r, R.id.search);
        FeeInfoActivity f = start(FeeInfoActivity.class, started(r, FeeInfoActivity.class));
        assertEquals("缴费列表", title(f));
        click(f, R.id.payOrder);
        assertEquals("支付订单", title(start(PayOrderActivity.class, started(f, PayOrderActivity.class))));
        assertEquals("详情", title(start(OnlineEducationInfoActivity.class)));

        // The detail screen reads a title and an HTML content extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra("title", "通知公告").putExtra("content", "<p>兴宁区通知</p>");
        WebDetailActivity w = start(WebDetailActivity.class, i);
        assertEquals("通知公告", title(w));
        // The WebView is loaded with data that contains the content extra.
        assertTrue(shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>兴宁区通知</p>"));

        AppCompatActivity host = host(new VideoFragment(8, "新闻视频"));
        // Hosting the video fragment must inflate its grid.
        assertTrue(host.findViewById(R.id.gridView) != null);
    }
}
