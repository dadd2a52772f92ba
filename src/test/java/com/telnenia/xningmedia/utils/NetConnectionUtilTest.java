/*
 * Sends real requests through NetConnectionUtil with a token the server rule does not know, and
 * checks how the 4001 reply is handled. A plain request shows a login-expired dialog whose confirm
 * button opens LoginActivity. Uploads show a toast instead. In neither case may the caller's
 * callback receive a reply or a failure. A queue records every callback call, and the tests keep
 * running the main looper while replies come back from other threads.
 */
package com.telnenia.xningmedia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The app's own request code against the stub server, by the app's host name. */
@RunWith(RobolectricTestRunner.class)
public class NetConnectionUtilTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * A plain Activity, set up afresh for each test, serves as the context and hosts the dialogs
     * and started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A blocking queue, because the callback may run off the test thread. An empty queue at the
     * end proves the callback was never reached.
     */
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();

    @Test
    public void anUnknownTokenAsksForLoginAgain() throws Exception {
        Map<String, Object> pwd = new HashMap<>();
        pwd.put("oldPassword", "abc12345");
        pwd.put("newPassword", "abc54321");
        // An unknown token makes the server answer 4001.
        UserData.setUserToken(activity, "no-such-token");
        NetConnectionUtil.netRequest(pwd, ApiUrl.USERINFO_UPDATEPWD, activity, null, callBack());
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {  // 4001: no callback, a dialog on the main thread
            // Up to 200 rounds of 50 ms, about 10 s in all. Each round gives the request thread
            // time, then runs the main-thread tasks it posted so that the dialog can appear.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        // Checked only once the dialog is up, so any reply posted before it would already be in
        // the queue.
        assertEquals(0, replies.size());
        assertEquals("登录失效，请重新登录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Uploads: the server's 4001 (in the body, as for every request) is told, not handed on as a reply. */
    @Test
    public void anUploadWithAnUnknownTokenIsToldTheLoginExpired() throws Exception {
        UserData.setUserToken(activity, "no-such-token");
        Map<String, Object> tip = new HashMap<>();
        tip.put("title", "路灯");
        tip.put("content", "路灯不亮");
        // The picture list is empty, so only the fields and the token are sent, and the 4001 must
        // still be caught.
        NetConnectionUtil.netUploadBroke(tip, new ArrayList<>(), ApiUrl.SERVICE_UPLOADBROKE, activity, null, callBack());
        awaitToast();
        // The user image upload takes no URL argument and is checked in the same way.
        NetConnectionUtil.netUpUserImage(new HashMap<>(), new ArrayList<>(), activity, null, callBack());
        awaitToast();
        assertEquals(0, replies.size());
    }

    /**
     * Records onResponse data as it comes and failures as "failure " plus the code, so every call
     * of either kind lands in the queue.
     */
    private INetCallBack callBack() {
        return new INetCallBack() {
            @Override
            public void onResponse(String data) {
                replies.add(data);
            }

            @Override
            public void onFailure(int code) {
                replies.add("failure " + code);
            }
        };
    }

    private void awaitToast() throws InterruptedException {
        // Reset first, so a toast left from an earlier call cannot pass this check.
        ShadowToast.reset();
        // The loop also ends as soon as a reply arrives. A reply given in place of the toast then
        // fails the assertion at once instead of after 10 s.
        for (int i = 0; i < 200 && replies.isEmpty() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
