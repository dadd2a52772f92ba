/*
 * Logs in once, then drives four screens in turn against the stub server: the questionnaire list
 * opened with type 0, the user's released videos, the profile editor and an outside web page. Each
 * part starts its own activity and checks the intent it fires or the state it stores. The profile
 * part feeds a hand-built picture-picker result back to the activity and waits for the stored head
 * photo to point at the upload path. It then checks the empty-nickname toast before saving a new
 * nickname and sex.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.text;
import static com.telnenia.xningmedia.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.activity.ShortVideoListActivity;
import com.telnenia.xningmedia.module.me.activity.MyQuestionnaireInvestigationActivity;
import com.telnenia.xningmedia.module.me.activity.MyReleaseActivity;
import com.telnenia.xningmedia.module.me.activity.UserInfoActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void questionnairesReleasesProfileAndOutsidePage() throws Exception {
        Ui.login();
        // type 0 gives the questionnaire view whose title is checked next; MeFragmentTest sees
        // my_vote send type 1 to the same activity.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyQuestionnaireInvestigationActivity.class).putExtra("type", 0);
        Activity q = Ui.start(MyQuestionnaireInvestigationActivity.class, mine);
        assertEquals("我的问卷", text(q.findViewById(R.id.toolbar), R.id.tv_title));
        PullToRefreshListView list = q.findViewById(R.id.listView);
        // The stub returns one questionnaire. Its row opens a WebViewActivity whose url starts
        // with the questionnaire page plus questionnaireId=1 and continues with further
        // parameters.
        Ui.waitFor(() -> Ui.rows(list).getCount() == 1);
        Ui.tapRow(list, 0);
        assertTrue(Ui.started(q, WebViewActivity.class).getStringExtra("url").startsWith(ApiUrl.H5_QUESTIONNAIRE + "questionnaireId=1&"));

        Activity releases = Ui.start(MyReleaseActivity.class);
        PullToRefreshListView videos = releases.findViewById(R.id.listView);
        Ui.waitFor(() -> Ui.rows(videos).getCount() > 0);
        Ui.tapRow(videos, 0);
        // The player gets row position 0, isMyVideo true and the whole row list, so the list's
        // size must equal the adapter count.
        Intent play = Ui.started(releases, ShortVideoListActivity.class);
        assertEquals(0, play.getIntExtra("mCurrentPosition", -1));
        assertTrue(play.getBooleanExtra("isMyVideo", false));
        assertEquals(Ui.rows(videos).getCount(), ((ArrayList<?>) play.getSerializableExtra("mItemList")).size());

        UserInfoActivity profile = Ui.start(UserInfoActivity.class);
        View v = profile.getWindow().getDecorView();
        assertEquals("兴宁小明", text(v, R.id.et_nickname));
        click(v, R.id.iv_headPhoto);
        // The picker activity is never run; its result is built by hand below.
        Intent picker = Ui.started(profile, PictureSelectorActivity.class);
        File photo = File.createTempFile("head", ".png");
        // Writes the first four bytes of the PNG signature so the temp file is non-empty and
        // matches its image/png type.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(new LocalMedia(photo.getPath(), "image/png"))));
        // Delivers the selection as the RESULT_OK answer to the picker intent, which is what
        // starts the upload.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, picked);
        // The upload counts as done once the stored head photo url contains the file server upload
        // path.
        Ui.waitFor(() -> UserData.getUserHeadPhoto(profile).contains("/filesvr/upload/"));
        // An empty nickname is rejected with a toast that is checked at once, without waiting.
        type(v, R.id.et_nickname, "");
        click(v, R.id.tv_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_nickname, "小明同学");
        click(v, R.id.rb_woman);
        click(v, R.id.tv_save);
        Ui.waitFor(profile::isFinishing);
        assertEquals("小明同学", UserData.getUserNickName(profile));
        // Choosing rb_woman is stored as sex 2.
        assertEquals(2, UserData.getUserSex(profile));

        // With type 3, the given url loads straight into the activity's WebView and the toolbar
        // shows the given title.
        Intent portal = new Intent(RuntimeEnvironment.getApplication(), WebViewOutActivity.class)
                .putExtra("url", "http://www.nnxn.gov.cn/").putExtra("title", "兴宁区人民政府").putExtra("type", 3);
        Activity out = Ui.start(WebViewOutActivity.class, portal);
        assertEquals("兴宁区人民政府", text(out.findViewById(R.id.toolbar), R.id.tv_title));
        assertEquals("http://www.nnxn.gov.cn/", shadowOf((WebView) out.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
