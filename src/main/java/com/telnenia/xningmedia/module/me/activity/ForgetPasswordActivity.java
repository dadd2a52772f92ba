/*
 * Resets a forgotten password in two server round trips. The verification-code button checks the
 * phone number, calls sendSms and starts a 60-second countdown. The confirm button validates the
 * phone, both passwords and the code, then forgetUserPwd posts them. Both requests report back
 * through INetCallBack, whose methods put a what code and the raw reply into a Message for
 * handler. The handler dismisses the loading dialog and turns the reply into toasts. The dialog
 * field is shared: each request overwrites it, and handler dismisses whatever it holds when a
 * reply arrives.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.me.bean.UserInfoBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.HashMap;
import java.util.Map;

/**
 *功能：忘记密码
*/
public class ForgetPasswordActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tv_verificationCode)
    TextView tv_verificationCode;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.et_confirmpwd)
    EditText et_confirmpwd;
    @BindView(R.id.et_confirmCode)
    EditText et_confirmCode;
    /**
     * Loading dialog of the most recent request; sendSms and forgetUserPwd each replace it, and
     * every case in handler dismisses it.
     */
    private Dialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("忘记密码");
    }


    /**
     * Receives results from both request callbacks. The what codes are 0 for a failed request of
     * either kind, 1 for the password-reset reply and 4 for the code-request reply, so a new code
     * needs a matching case here. Built with no Looper argument, it delivers on the thread that
     * created the activity, which lets the cases touch views and call finish.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():"+msg.obj);
                    try {
                        // Code 0 means success, and the screen then closes. Any other code shows
                        // the server's message. A reply that fails to parse shows "解析异常".
                        UserInfoBean userInfoBean = new Gson().fromJson((String) msg.obj,UserInfoBean.class);
                        if (userInfoBean.getCode()==0){
                            ToastUtil.showText("修改密码成功,请重新登录");
                            finish();
                        }else {
                            ToastUtil.showText(userInfoBean.getMessage());
                        }
                    }catch (Exception e){
                        ToastUtil.showText("解析异常");
                    }
                    break;
                // Reply to sendSms: code 0 only confirms the code was sent and the screen stays
                // open, while any other code shows the server's message.
                case 4:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():"+msg.obj);
                    try {
                        UserInfoBean userInfoBean = new Gson().fromJson((String) msg.obj,UserInfoBean.class);
                        if (userInfoBean.getCode()==0){
                            ToastUtil.showText("验证码发送成功");
                        }else {
                            ToastUtil.showText(userInfoBean.getMessage());
                        }
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };


    @OnClick({R.id.tv_verificationCode,R.id.tv_confirm})
    public void onClick (View view){
        switch (view.getId()){
            case R.id.tv_verificationCode:
                // Only an empty field or one shorter than 11 characters is refused, e.g. 12345 is
                // rejected at length 5, and longer input passes; the length is of the untrimmed
                // text.
                if (TextUtils.isEmpty(user_name.getText().toString())){
                    ToastUtil.showText("请输入手机号");
                    return;
                }
                if (user_name.getText().toString().length()<11){
                    ToastUtil.showText("请正确输入手机号");
                    return;
                }
               sendSms();
                // Runs for 60000 ms and ticks every 1000 ms, so the label counts seconds left,
                // e.g. 59000 ms left shows 59. It starts as soon as sendSms is called, whatever the
                // request's outcome. The button is enabled again only in onFinish.
                new CountDownTimer(60000, 1000){
                    @Override
                    public void onTick(long millisUntilFinished){
                        // Disabling on every tick keeps the button off for the rest of the minute,
                        // until onFinish turns it back on.
                        tv_verificationCode.setEnabled(false);
                        tv_verificationCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }
                    @Override
                    public void onFinish(){
                        tv_verificationCode.setEnabled(true);
                        tv_verificationCode.setText("重新获取");
                    }
                }.start();
                break;
            case R.id.tv_confirm:
                // The confirm checks run in a fixed order and stop at the first failure with one
                // toast: phone, new password length, confirm password length, both character
                // checks, the match, then the code.
                if (TextUtils.isEmpty(user_name.getText().toString().trim())) {
                    ToastUtil.showText("请输入手机号");
                    return;
                }
                if (user_name.getText().toString().length() < 11) {
                    ToastUtil.showText("请正确输入手机号");
                    return;
                }
                // Length is measured after trimming, so 8 to 16 characters pass; e.g. a
                // 7-character or 17-character password is refused, and a field of only spaces has
                // trimmed length 0.
                if ("".equals(et_newpwd.getText().toString())||et_newpwd.getText().toString().trim().length()<8
                        ||et_newpwd.getText().toString().trim().length()>16) {
                    ToastUtil.showText("新密码请输入8至16位密码");
                    return;
                }
                if ("".equals(et_confirmpwd.getText().toString())||et_confirmpwd.getText().toString().trim().length()<8
                         ||et_confirmpwd.getText().toString().trim().length()>16 ){
                    ToastUtil.showText("确认密码请输入8至16位密码");
                    return;
                }
                // Both passwords must pass MyUtils.InputFigureLetter on their trimmed text; a
                // false result stops here.
                if (!MyUtils.InputFigureLetter(et_newpwd.getText().toString().trim())){
                    ToastUtil.showText("密码必须为数字或者字母，请正确输入");
                    return;
                }
                if (!MyUtils.InputFigureLetter(et_confirmpwd.getText().toString().trim())){
                    ToastUtil.showText("密码必须为数字或者字母，请正确输入");
                    return;
                }

                // Compares the untrimmed texts, while the request later sends the trimmed new
                // password.
                if (!et_confirmpwd.getText().toString().equals(et_newpwd.getText().toString())){
                    ToastUtil.showText("两次输入的新密码不一致");
                    return;
                }

                if (TextUtils.isEmpty(et_confirmCode.getText().toString().trim())) {
                    ToastUtil.showText("请输入验证码");
                    return;
                }
                forgetUserPwd();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void forgetUserPwd(){
        // Every value sent is trimmed, and the dialog is also handed to netRequest.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String,Object> map = new HashMap<>();
        map.put("username",user_name.getText().toString().trim());
        map.put("newPassword",et_newpwd.getText().toString().trim());
        map.put("confirmCode",et_confirmCode.getText().toString().trim());
        // One Message per request, filled in by whichever callback fires; handler reads what and
        // obj from it.
        final android.os.Message msg = new android.os.Message();
        NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_FORGETPASSWORD,ForgetPasswordActivity.this,dialog,new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSms(){
        // Same shape as forgetUserPwd, but posts only the trimmed phone and a fixed sendType of 1,
        // and a reply is tagged what 4 instead of 1.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> param = new HashMap<>();
        param.put("username",user_name.getText().toString().trim());
        param.put("sendType",1);
        final android.os.Message msg = new android.os.Message();
        NetConnectionUtil.netRequest(param, ApiUrl.USERINFO_SENDMSGCODE, mContext,dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.what = 4;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }
}
