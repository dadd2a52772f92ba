/*
 * Exercises the two H5 article screens, WebViewActivity and WebEduViewActivity, with Robolectric
 * shadows standing in for the WebView. The helper article builds the intent these screens read,
 * and icon reads which drawable resource an ImageView was made from so like state can be compared.
 * The helper comment types into the comment dialog, and linksAndLocation checks link routing and
 * the geolocation prompt that both screens share. The article test runs from a signed-out like
 * that redirects to login, through likes, comments, sharing and downloads, to a gallery's comment
 * count. The education test toggles a like on and off.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.activity.CommentListActivity;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** As the home list opens a picture article. */
    static Intent article(Class<?> screen, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url)
                .putExtra("id", 1).putExtra("title", "详情").putExtra("type", 1).putExtra("isPic", 1);
    }

    static int icon(View v, int id) {
        // The shadow records the resource id the drawable was created from, which lets the tests
        // compare the like icon with R.mipmap values.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The user writes a comment in the box's dialog and sends it. */
    static void comment(View v, String text) {
        click(v, R.id.et_context);
        // Clicking the comment box opens a dialog rather than editing in place; the text goes into
        // that dialog's et_content, and its yes button sends it.
        Dialog box = Ui.dialog();
        ((EditText) box.findViewById(R.id.et_content)).setText(text);
        box.findViewById(R.id.yes).performClick();
    }

    /** A link whose address holds "tel" loads as a page, a tel: link opens the dialer, a page asking for the location asks the user. */
    static void linksAndLocation(Activity a, WebView page) {
        String hotel = "http://media-server.example:1902/h5/hotel.html";
        // The client hook is called directly to play the part of a navigation. The last loaded URL
        // then shows whether the screen loaded the address itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, hotel);
        assertEquals(hotel, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:07715551234");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:07715551234", dial.getAction() + " " + dial.getDataString());
        // A one-element array lets the lambda record the callback's answer. It starts true, so the
        // assertion passes only if the negative button really reports false.
        boolean[] granted = {true};
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://map.example", (origin, allow, retain) -> granted[0] = allow);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("http://map.example 请求获取您的位置", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is drained so that any posted callback has run before granted is read.
        ShadowLooper.idleMainLooper();
        assertFalse(granted[0]);
    }

    @Test
    public void articleBarLikesCommentsAndShares() {
        String url = ApiUrl.H5_GROUPDETAIL + "id=1";
        WebViewActivity out = Ui.start(WebViewActivity.class, article(WebViewActivity.class, url));
        // While signed out, the page still loads the article URL, but tapping like sends the user
        // to login.
        assertEquals(url, shadowOf((WebView) out.findViewById(R.id.webView)).getLastLoadedUrl());
        click(out.getWindow().getDecorView(), R.id.iv_praise);
        Ui.started(out, LoginActivity.class);

        Ui.login();
        // The screen is started again after Ui.login, with isLiveLogin set, so the page-finished
        // hook has a stored login to pass on.
        WebViewActivity a = Ui.start(WebViewActivity.class, article(WebViewActivity.class, url).putExtra("isLiveLogin", true));
        View v = a.getWindow().getDecorView();
        // the page, once loaded, is signed in with the login the app stored
        WebView page = a.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // The login is passed as a javascript: URL load that calls requestMethodByApp with a JSON
        // object whose first field is the signed-in phone.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:requestMethodByApp({\"phone\":\"13800000001\""));
        Ui.waitFor(() -> v.findViewById(R.id.tv_commnetnum).getVisibility() == View.GONE  // no comments yet
                && Ui.field(a, "likeCollectBean") != null);  // the like / collect state
        // Before any like, the icon is praise_default; a successful like switches it to praise.
        assertEquals(R.mipmap.praise_default, icon(v, R.id.iv_praise));
        click(v, R.id.iv_praise);
        Ui.waitForToast("点赞成功");
        assertEquals(R.mipmap.praise, icon(v, R.id.iv_praise));
        // An empty comment is refused on the spot with a toast.
        comment(v, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(v, "好看");
        Ui.waitForToast("评论成功");
        click(v, R.id.iv_comment);
        // The comment icon opens the full comment list for the article id from the intent, here 1.
        assertEquals(1, Ui.started(a, CommentListActivity.class).getIntExtra("id", 0));
        click(v, R.id.iv_share);
        Ui.dialog().findViewById(R.id.share_wechat).performClick();
        Ui.waitForToast("分享成功");
        // a file the page offers is downloaded, then handed to a viewer
        shadowOf(page).getDownloadListener().onDownloadStart("http://media-server.example:15090/filesvr/edu/p2.png", "", "", "image/png", 0);
        // The download finishes in the background, so the test waits until the viewer intent has
        // been started.
        Ui.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " image/png", view.getAction() + " " + view.getType());
        // a file that is not there: the progress closes and the user is told
        shadowOf(page).getDownloadListener().onDownloadStart("http://media-server.example:15090/filesvr/edu/none.png", "", "", "image/png", 0);
        Ui.waitForToast("下载失败");
        // The latest dialog, the download progress, must be closed after a failure as well as
        // after a success.
        assertFalse(Ui.dialog().isShowing());
        linksAndLocation(a, page);
        // a gallery with more comments than a list page counts them all
        WebViewActivity gallery = Ui.start(WebViewActivity.class, article(WebViewActivity.class, ApiUrl.H5_GROUPDETAIL + "id=2").putExtra("id", 2));
        // The count loads asynchronously, so the test waits for any text before comparing it with
        // the server's total of 21.
        Ui.waitFor(() -> !Ui.text(gallery, R.id.tv_commnetnum).isEmpty());
        assertEquals("21", Ui.text(gallery, R.id.tv_commnetnum));
    }

    @Test
    public void educationBarLikesAndComments() {
        Ui.login();
        WebEduViewActivity a = Ui.start(WebEduViewActivity.class, article(WebEduViewActivity.class, ApiUrl.H5_EDUCATION + "id=1"));
        View v = a.getWindow().getDecorView();
        // Waiting for likeCollectBean ensures the server's like state is in place before the first
        // click.
        Ui.waitFor(() -> Ui.field(a, "likeCollectBean") != null);
        click(v, R.id.iv_praise);
        Ui.waitForToast("点赞成功");
        click(v, R.id.iv_praise);
        // A second tap undoes the like, and the icon goes back to praise_default.
        Ui.waitForToast("取消点赞");
        assertEquals(R.mipmap.praise_default, icon(v, R.id.iv_praise));
        comment(v, "运动会真热闹");
        Ui.waitForToast("评论成功");
        linksAndLocation(a, a.findViewById(R.id.webView));
    }
}
