/*
 * Registration screen where the user enters a phone number, password and SMS code. The code button
 * validates the number, calls sendSms() and starts a 60-second countdown. The register button
 * validates all fields and calls userRegister(). Both requests post their result to handler, told
 * apart by what: 0 for failure, 4 for the SMS reply and 1 for the registration reply. A successful
 * registration clears the inputs and switches the host LoginActivity's ViewPager to item 0.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.bean.UserInfoBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.user_name)
    EditText etUserName;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Loading dialog of the latest request. sendSms() and userRegister() both overwrite it, and
     * handler dismisses whichever one is stored.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void innt() {


    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }

    @OnClick({R.id.tv_register, R.id.tv_verificationCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                String userName = etUserName.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                etVerificationCode.getText().toString().trim();
                // Checks run in order and stop at the first failure. The emptiness test uses the
                // untrimmed text while the length test uses the trimmed text, so an input of three
                // spaces passes the first test and fails with the phone-number message. Only a
                // minimum of 11 characters is checked here.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    ToastUtil.showText("请输入手机号");
                } else if (userName.length() < 11) {
                    ToastUtil.showText("请正确输入手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showText("请输入密码");
                } else if ("".equals(etPwd.getText().toString()) || etPwd.getText().toString().trim().length() < 8 || etPwd.getText().toString().trim().length() > 16) {
                    ToastUtil.showText("请输入8至16位密码");
                } else if (!MyUtils.InputFigureLetter(etPwd.getText().toString().trim())) {
                    ToastUtil.showText("密码必须为字母加数字，请正确输入");
                } else {
                    // Sends the registration request with the trimmed phone number, password and SMS code.
                    userRegister();
                }
                break;
            case R.id.tv_verificationCode:
                // Unlike the register path, this path checks the number with MyUtil.isMobileNO on
                // the untrimmed text.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    ToastUtil.showText("请输入手机号");
                } else if (!MyUtil.isMobileNO(etUserName.getText().toString())) {
                    ToastUtil.showText("请正确输入手机号");
                } else {
                    // The countdown starts right after the request is sent, without waiting for
                    // its reply, so it also runs when sending fails.
                    sendSms();
                    // The timer runs 60 s and ticks every 1 s. The label shows whole seconds left,
                    // so 45000 ms left shows "已发送(45)".
                    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Disabling on each tick keeps the button unusable for the whole
                            // countdown, and CountDownTimer also calls onTick once at start.
                            tvVerificationCode.setEnabled(false);
                            tvVerificationCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                        }

                        @Override
                        public void onFinish() {
                            // The button is re-enabled only here, after the full 60 s.
                            tvVerificationCode.setEnabled(true);
                            tvVerificationCode.setText("重新获取");
                        }
                    };
                    timer.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is dismissed for every outcome before the reply is parsed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():" + msg.obj);
                    try {
                        UserInfoBean userInfoBean = new Gson().fromJson((String) msg.obj, UserInfoBean.class);
                        // Code 0 is success, and any other code shows the server message. Parse
                        // errors are caught and ignored.
                        if (userInfoBean.getCode() == 0) {
                            ToastUtil.showText("注册成功，请登录!");
                            // Only username and password are cleared; the code field keeps its
                            // text.
                            etUserName.setText("");
                            etPwd.setText("");
                            // getActivity() is cast to LoginActivity, so this only works with that
                            // host. The callback is registered before skipToFragment() is called,
                            // and it moves the ViewPager to item 0.
                            LoginActivity loginActivity = (LoginActivity) getActivity();
                            loginActivity.setFragmentSkipInterface(new LoginActivity.FragmentSkipInterface() {
                                @Override
                                public void gotoFragment(ViewPager viewPager) {
                                    viewPager.setCurrentItem(0);
                                }
                            });
                            loginActivity.skipToFragment();
                        } else {
                            ToastUtil.showText(userInfoBean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():" + msg.obj);
                    try {
                        UserInfoBean userInfoBean = new Gson().fromJson((String) msg.obj, UserInfoBean.class);
                        // what 4 is the SMS reply. Code 0 only confirms the send, since the
                        // countdown already runs either way.
                        if (userInfoBean.getCode() == 0) {
                            ToastUtil.showText("验证码发送成功");
                        } else {
                            ToastUtil.showText(userInfoBean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
            }


        }
    };

    /*
        用户注册
     */
    private void userRegister() {
        // All three values are read and trimmed at send time, so edits made while the dialog shows
        // are not included.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("username", etUserName.getText().toString().trim());
        map.put("password", etPwd.getText().toString().trim());
        map.put("confirmCode", etVerificationCode.getText().toString().trim());
        // A new Message per request, since the same Message cannot be queued twice. Failure uses
        // what 0 and success uses what 1.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_REGISTER, mContext, dialog, new INetCallBack() {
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

    /*
        发送短信验证码
     */
    private void sendSms() {
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("username", etUserName.getText().toString().trim());
        map.put("sendType", 0);//发送类型（0：注册）
        // Failure shares what 0 with registration, so both show the same network-error toast.
        // Success uses what 4.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_SENDMSGCODE, mContext, dialog, new INetCallBack() {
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
