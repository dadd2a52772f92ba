/*
 * Covers two password flows against the stub server. The reset flow sends an SMS code for a phone
 * number and is rejected while the code field is empty. It then succeeds with the code the server
 * issued and finishes. The change flow logs in and reaches UpdatePasswordActivity from
 * SettingActivity. It is rejected when the two new passwords differ, then succeeds once they
 * match.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.ForgetPasswordActivity;
import com.telnenia.xningmedia.module.me.activity.SettingActivity;
import com.telnenia.xningmedia.module.me.activity.UpdatePasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgetPasswordActivity a = Ui.start(ForgetPasswordActivity.class);
        View v = a.getWindow().getDecorView();
        assertEquals("忘记密码", Ui.text(v, R.id.tv_title));
        type(v, R.id.user_name, "13800000002");
        // The code has to be sent before confirming, because server.smsCode reads the code issued
        // by this request.
        click(v, R.id.tv_verificationCode);
        Ui.waitForToast("验证码发送成功");
        type(v, R.id.et_newpwd, "newpass123");
        type(v, R.id.et_confirmpwd, "newpass123");
        click(v, R.id.tv_confirm);
        // Matching new passwords are not enough: an empty et_confirmCode is caught and shown as a
        // toast at once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_confirmCode, server.smsCode("13800000002"));
        click(v, R.id.tv_confirm);
        Ui.waitFor(a::isFinishing);
        assertEquals("修改密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedFromTheSettings() {
        Ui.login();
        SettingActivity settings = Ui.start(SettingActivity.class);
        click(settings.getWindow().getDecorView(), R.id.view_updatePwd);
        UpdatePasswordActivity a = Ui.start(UpdatePasswordActivity.class, Ui.started(settings, UpdatePasswordActivity.class));
        View v = a.getWindow().getDecorView();
        // This is the same password LoginTest logs in with.
        type(v, R.id.et_oldpwd, "abc12345");
        type(v, R.id.et_newpwd, "abc123456");
        // The confirmation differs from the new password by one character, so the mismatch toast
        // appears and is checked without waiting.
        type(v, R.id.et_confirmpwd, "abc12345x");
        click(v, R.id.tv_confirm);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_confirmpwd, "abc123456");
        click(v, R.id.tv_confirm);
        // With matching passwords the activity finishes, and only then is the success toast read.
        Ui.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
