package com.telnenia.xningmedia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.bean.UserInfoBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The app's own request code against the stub server, by the app's host name. */
@RunWith(RobolectricTestRunner.class)
public class NetConnectionUtilTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();

    private void send(String api, Map<String, Object> body) {
        NetConnectionUtil.netRequest(new HashMap<>(body), api, activity, null, new INetCallBack() {
            @Override
            public void onResponse(String data) {
                replies.add(data);
            }

            @Override
            public void onFailure(int code) {
                replies.add("failure " + code);
            }
        });
    }

    private UserInfoBean post(String api, Map<String, Object> body) throws InterruptedException {
        send(api, body);
        return new Gson().fromJson(replies.poll(10, TimeUnit.SECONDS), UserInfoBean.class);
    }

    @Test
    public void registeredUserLogsInAndAnUnknownTokenAsksForLoginAgain() throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("username", "13912345678");
        user.put("password", "abc12345");
        assertEquals(0, post(ApiUrl.USERINFO_REGISTER, user).getCode());

        user.put("password", "abc12399");
        UserInfoBean wrong = post(ApiUrl.USERINFO_LOGIN, user);
        assertNotEquals(0, wrong.getCode());
        assertEquals("用户名或密码错误", wrong.getMessage());

        user.put("password", "abc12345");
        UserInfoBean login = post(ApiUrl.USERINFO_LOGIN, user);
        assertEquals("13912345678", login.getData().user_info.getMobilePhone());
        UserData.setUserToken(activity, login.getData().getAccess_token());
        Map<String, Object> pwd = new HashMap<>();
        pwd.put("oldPassword", "abc12345");
        pwd.put("newPassword", "abc54321");
        assertEquals(0, post(ApiUrl.USERINFO_UPDATEPWD, pwd).getCode());  // the stored token is the user's

        UserData.setUserToken(activity, "no-such-token");
        send(ApiUrl.USERINFO_UPDATEPWD, pwd);
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {  // 4001: no callback, a dialog on the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertEquals(0, replies.size());
        assertEquals("登录失效，请重新登录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
