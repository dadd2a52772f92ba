/*
 * Drives the short-video grid, the full-screen video pager and the release screen under
 * Robolectric with the server from the rule. grid() starts the grid activity and waits for its
 * first page of 10 items, and the other tests build on it. They check how pages are added, which
 * extras the pager gets, login gating, like, collect and share counts, and retries after failures.
 * The release test writes a video file, picks it through the picture selector, publishes it, and
 * checks that the grid and the user's own video list show it.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.field;
import static com.telnenia.xningmedia.Ui.login;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.NetConnectionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The videoPath the first video in the pager is expected to carry.
     */
    static final String FIRST = "http://media-server.example:15090/filesvr/shortvideo/xn_river.mp4";

    private VideoRecommendListActivity grid() {
        // Runs the grid activity through create, start and resume, then waits for the first page
        // of 10.
        VideoRecommendListActivity a = Robolectric.buildActivity(VideoRecommendListActivity.class).setup().get();
        awaitWithClock(() -> a.list.size() == 10);
        return a;
    }

    private static String cellName(VideoRecommendListActivity a, int position) {
        GridView g = a.gridView.getRefreshableView();
        // Builds a fresh cell view from the adapter for the position instead of reading an
        // on-screen child, so cells not laid out still work.
        return ((TextView) g.getAdapter().getView(position, null, g).findViewById(R.id.userName)).getText().toString();
    }

    @Test
    public void gridPagesOpensThePagerAtTheCellAndAsksLoginBeforeRelease() throws Exception {
        VideoRecommendListActivity a = grid();
        assertEquals("兴宁小红", cellName(a, 0));
        // A pull up adds the second page, 10 to 12 items.
        pull(a.gridView, true);
        awaitWithClock(() -> a.list.size() == 12);
        // Clicking cell 11 must hand the pager position 11, page 2 and all 12 loaded items, so the
        // pager can go on paging from there.
        a.gridView.getRefreshableView().performItemClick(null, 11, 11);
        Intent i = started(a, ShortVideoListActivity.class);
        assertEquals(11, i.getIntExtra("mCurrentPosition", -1));
        assertEquals(2, i.getIntExtra("page", 0));
        assertEquals(12, ((List<?>) i.getSerializableExtra("mItemList")).size());
        // Without a login the release button starts LoginActivity instead.
        a.findViewById(R.id.iv_right).performClick();
        started(a, LoginActivity.class);
    }

    @Test
    public void pagerOpenedAlonePlaysTheVideoInViewPausesOnTapAndPages() throws Exception {
        // Started with no extras, the pager loads its own list.
        ShortVideoListActivity a = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.video_list);
        awaitWithClock(() -> list.getChildCount() > 0);
        View page = list.getChildAt(0);
        PLVideoTextureView video = page.findViewById(R.id.video_texture_view);
        assertEquals(FIRST, field(video, "videoPath"));
        assertTrue(video.isPlaying());
        // A tap on the top view pauses the video and shows the pause icon; a second tap resumes.
        page.findViewById(R.id.top_view).performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_pause_play).getVisibility());
        page.findViewById(R.id.top_view).performClick();
        assertTrue(video.isPlaying());
        page.findViewById(R.id.praise).performClick();  // liking asks for login first
        started(a, LoginActivity.class);
        int toasts = ShadowToast.shownToastCount();
        server.down(true); // the next page fails, and is asked again when the bottom is reached next
        list.smoothScrollToPosition(9);
        // The failure toast marks the failed page request.
        awaitWithClock(() -> ShadowToast.shownToastCount() > toasts);
        server.down(false);
        // Scrolling back to 8 and then to 9 reaches the bottom again, and this second request adds
        // 2 items to make 12.
        list.smoothScrollToPosition(8);
        awaitWithClock(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 8);
        list.smoothScrollToPosition(9);
        awaitWithClock(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void gridAsksAFailedPageAgainKeepsItsPageOnAPullWhileOneIsAskedAndReloadsPageOneOnReturn() {
        VideoRecommendListActivity a = grid();
        IntSupplier shown = () -> a.list.size();
        // Grows 10 to 12 after the failed request is asked again.
        Paging.failedPageAskedAgain(server, a.gridView, shown, 12);
        Paging.pullDownWhileUpIsOut(a.gridView, shown);
        a.gridView.getRefreshableView().performItemClick(null, 0, 0);
        // Returning RESULT_OK from the pager reloads page one, so the 12 items drop back to 10.
        shadowOf(a).receiveResult(started(a, ShortVideoListActivity.class), Activity.RESULT_OK, null);
        awaitWithClock(() -> a.list.size() == 10);
    }

    @Test
    public void likeAndCollectTheVideoInViewAndShareIt() throws Exception {
        login();
        VideoRecommendListActivity g = grid();
        g.gridView.getRefreshableView().performItemClick(null, 0, 0);
        ShortVideoListActivity a = Robolectric.buildActivity(ShortVideoListActivity.class, started(g, ShortVideoListActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.video_list);
        awaitWithClock(() -> list.getChildCount() > 0);
        View page = list.getChildAt(0);
        TextView likes = page.findViewById(R.id.praiseNub), collects = page.findViewById(R.id.collectionNub);
        // The count starts at 1; a first tap likes (2, with a toast) and a second tap unlikes
        // (back to 1).
        assertEquals("1", likes.getText().toString());
        page.findViewById(R.id.praise).performClick();
        awaitWithClock(() -> likes.getText().toString().equals("2"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.praise).performClick();
        awaitWithClock(() -> likes.getText().toString().equals("1"));
        page.findViewById(R.id.collection).performClick();
        awaitWithClock(() -> collects.getText().toString().equals("2"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_share).performClick();
        // The share dialog is the latest shown; choosing its WeChat entry ends in a success toast.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        awaitWithClock(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void releaseWithoutDescriptionIsRefusedThenThePickedVideoIsPublishedAndListed() throws Exception {
        login();
        VideoRecommendListActivity g = grid();
        g.findViewById(R.id.iv_right).performClick();
        Intent releaseIntent = started(g, VideoReleseActivity.class);
        VideoReleseActivity r = Robolectric.buildActivity(VideoReleseActivity.class, releaseIntent).setup().get();
        // Releasing with an empty description only shows the toast.
        r.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入您想说的话", ShadowToast.getTextOfLatestToast());

        // A small file is written under DCIM so the picker's grid has a video to offer.
        java.io.File clip = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        clip.getParentFile().mkdirs();
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        RecyclerView grid = r.findViewById(R.id.rv_recyclerview);
        awaitWithClock(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick).setup().get();
        // The cell grid is reached by fixed child indices under the content view, so it depends on
        // the picker's layout.
        android.widget.GridView cells = (android.widget.GridView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        cells.getAdapter().getView(0, null, cells).performClick();
        // The confirm control is found by its label, which shows one of one picked.
        org.robolectric.shadows.ShadowView.clickOn(findText(picker, "完成(1/1)"));
        // The picker's result intent is handed to the release screen under the pick request.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ((TextView) r.findViewById(R.id.et_title)).setText("邕江边的晚霞");
        r.findViewById(R.id.tv_release).performClick();
        // The confirm dialog shows only once the release request is answered; its yes button
        // finishes the screen with RESULT_OK.
        awaitWithClock(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.telnenia.xningmedia.dialog.VideoReleaseDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());

        // Returning RESULT_OK to the grid reloads it, and the new video comes first.
        shadowOf(g).receiveResult(releaseIntent, Activity.RESULT_OK, null);
        awaitWithClock(() -> "邕江边的晚霞".equals(g.list.get(0).getVideoDesc()));
        assertEquals("兴宁小明", cellName(g, 0));
        assertTrue(g.list.get(0).getVideoUrl().endsWith("clip.mp4"));
        // The one-element array lets the anonymous callback store the reply for the wait below.
        String[] mine = new String[1];  // and among the user's own videos
        NetConnectionUtil.netRequest(new HashMap<>(), ApiUrl.SHORTVIDEO_FINDMYVIDEOLIST, g, null, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure stores a marker too, so the wait ends and the assertion prints it.
                mine[0] = "failed";
            }

            @Override
            public void onResponse(String s) {
                mine[0] = s;
            }
        });
        awaitWithClock(() -> mine[0] != null);
        assertTrue(mine[0], mine[0].contains("邕江边的晚霞"));
    }

    /**
     * Returns the first view in the window whose text matches; when none matches, get(0) throws.
     */
    private static View findText(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
