/*
 * Tests submitting a tip on BrokeTheNewsActivity as a signed-in user against the stub server. The
 * helper tip opens the form with type 2 and fills in the title and text; an empty title is refused
 * with a toast. The full path writes a real 8x8 JPEG to external storage and drives
 * PictureSelectorActivity to pick it. It then feeds the picker's result back to the form, submits,
 * and expects the RedBagsDialog and a success toast. Finally it finds the new tip in the user's
 * own list, which opens it as an H5 details page. The helper find walks the view tree to reach
 * picker widgets without using ids.
 */
package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.dialog.RedBagsDialog;
import com.telnenia.xningmedia.module.me.activity.MyBrokeTheNewsActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.BrokeTheNewsActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BrokeTheNewsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void login() {
        Ui.login();
    }

    private static BrokeTheNewsActivity tip(String title, String text) {
        BrokeTheNewsActivity a = Ui.start(BrokeTheNewsActivity.class, Ui.intent(BrokeTheNewsActivity.class).putExtra("type", 2));
        ((EditText) a.findViewById(R.id.et_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_context)).setText(text);
        return a;
    }

    @Test
    public void aTipWithoutATitleIsRefused() {
        BrokeTheNewsActivity a = tip("", "路灯不亮");
        Ui.click(a, R.id.tv_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTipWithAPhotoPickedOnTheDeviceIsSentAndListedForTheUser() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/road.jpg");
        photo.getParentFile().mkdirs();
        // The picker lists files found on the device, so a decodable image must exist on external
        // storage before it opens; ImageIO writes a real JPEG rather than empty bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        BrokeTheNewsActivity a = tip("兴宁路路灯不亮", "兴宁路口路灯三天不亮");
        RecyclerView cells = a.findViewById(R.id.rv_recyclerview);
        cells.getChildAt(0).performClick(); // the "add" cell opens the picker
        // The add cell starts the picker for a result. The recorded intent is used both to build
        // the picker and to route its result back to the form.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        GridView files = find(picker.getWindow().getDecorView(), GridView.class, null);
        files.getAdapter().getView(0, null, files).performClick();
        // The done button's text counts selected photos out of at most 9, so finding 完成(1/9) also
        // confirms that exactly one photo is selected.
        find(picker.getWindow().getDecorView(), TextView.class, "完成(1/9)").performClick();
        // Replaying the picker's own result intent hands the selection to the form, as the system
        // would when the picker returns.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Ui.click(a, R.id.tv_submit);
        // Waiting for the dialog's type shows that the submission has finished before the toast is
        // checked.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedBagsDialog);
        assertEquals("爆料成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the user's own tips list (我的爆料) now holds it and opens it as its H5 page
        MyBrokeTheNewsActivity mine = Ui.start(MyBrokeTheNewsActivity.class);
        PullToRefreshListView list = mine.findViewById(R.id.listView);
        Ui.waitFor(() -> Ui.rows(list).getCount() == 1);
        assertEquals("兴宁路路灯不亮", Ui.text(Ui.rows(list).getView(0, null, null), R.id.title));
        Ui.tapRow(list, 0);
        assertTrue(Ui.started(mine, WebViewActivity.class).getStringExtra("url").startsWith(ApiUrl.H5_BROKEDETAILS + "id="));
    }

    /** The first view of the class (with that text, if given) in the tree. */
    private static <T extends View> T find(View v, Class<T> c, String text) {
        // When text is given, c must be TextView or a subclass, since a match is cast to TextView.
        // The search is depth-first, so the first match in child order wins.
        if (c.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c, text);
                if (t != null) return t;
            }
        // Returns null when nothing in this subtree matches.
        return null;
    }
}
