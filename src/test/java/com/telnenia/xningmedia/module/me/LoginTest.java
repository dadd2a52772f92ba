/*
 * Exercises both pages of LoginActivity's pager against the stub server. The first test checks the
 * agreement and forgot-password links. It then walks the login form through its validation toasts
 * in order: missing phone, then unchecked agreement. A successful login follows, which finishes
 * the activity and stores the user in both UserData and MyUtil. The second test moves to the
 * register page, requests an SMS code and trips the password-format and wrong-code checks. It then
 * registers with the code the stub server issued, which returns the pager to the login page
 * without logging anyone in.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.ForgetPasswordActivity;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void checksThenLogsInAndStoresTheUser() {
        LoginActivity login = Ui.start(LoginActivity.class);
        // The pager is the search root for every field, so views on either page are found from it.
        View v = login.findViewById(R.id.viewPager);
        click(v, R.id.tv_agreement);
        // started returns the intent the login screen fired, and its url and title extras are
        // compared.
        Intent page = started(login, WebViewOutActivity.class);
        assertEquals(ApiUrl.USER_POLICY, page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
        click(v, R.id.forgetPSW);
        started(login, ForgetPasswordActivity.class);

        // With both fields empty the phone prompt appears first; the agreement check is reached
        // only once phone and password are filled.
        click(v, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(v, R.id.ueser_name, "13800000001");
        type(v, R.id.ueser_pawd, "abc12345");
        click(v, R.id.tv_login);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) v.findViewById(R.id.checkbox)).setChecked(true);
        click(v, R.id.tv_login);
        // Success shows as the activity finishing, so the toast and the stored user are read only
        // after that.
        Ui.waitFor(login::isFinishing);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserData.isLogin(app));
        assertEquals("兴宁小明", UserData.getUserNickName(app));
        // the web pages' sign-in reads the same login
        assertEquals("13800000001", MyUtil.getUn(app));
        assertTrue(MyUtil.isLogin(app));
    }

    @Test
    public void registersWithTheSmsCodeAndReturnsToTheLoginTab() {
        LoginActivity login = Ui.start(LoginActivity.class);
        ViewPager pager = login.findViewById(R.id.viewPager);
        // Page index 1 is the register form, whose phone field is user_name rather than the login
        // page's ueser_name.
        pager.setCurrentItem(1);
        type(pager, R.id.user_name, "13900000009");
        click(pager, R.id.tv_verificationCode);
        Ui.waitForToast("验证码发送成功");
        // After a successful send, the code button shows a countdown label and is disabled until
        // it ends.
        assertTrue(Ui.text(pager, R.id.tv_verificationCode).startsWith("已发送("));
        assertFalse(pager.findViewById(R.id.tv_verificationCode).isEnabled());
        // This password has no digit, so the letters-plus-digits rule rejects it and the toast is
        // checked at once without waiting.
        type(pager, R.id.et_pwd, "abcdefgh");
        click(pager, R.id.tv_register);
        assertEquals("密码必须为字母加数字，请正确输入", ShadowToast.getTextOfLatestToast());
        type(pager, R.id.et_pwd, "abcd1234");
        click(pager, R.id.tv_register);
        Ui.waitForToast("验证码错误");  // the code is not entered yet
        // server.smsCode returns the code the stub server issued for this phone number on the send
        // above.
        type(pager, R.id.et_verification_code, server.smsCode("13900000009"));
        click(pager, R.id.tv_register);
        Ui.waitForToast("注册成功，请登录!");
        // On success the pager is back on page 0 with the phone field cleared, and registering has
        // not logged the user in.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("", Ui.text(pager, R.id.user_name));
        assertFalse(UserData.isLogin(RuntimeEnvironment.getApplication()));
    }
}
