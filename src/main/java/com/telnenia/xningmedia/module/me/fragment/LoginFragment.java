/*
 * Collects a phone number and password, checks them locally, posts them to the login endpoint and,
 * on a success code, stores the returned profile and token through UserData and closes the host
 * activity. The click handler validates the input and calls userLogin, which shows a loading
 * dialog and hands the request to NetConnectionUtil. The callback packs the outcome into a Message
 * and sends it to handler, so parsing, dialog dismissal and toasts all run in handleMessage. The
 * dialog field links these steps: userLogin assigns it and both handler branches dismiss it.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.me.activity.ForgetPasswordActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.module.me.bean.UserInfoBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.forgetPSW)
    TextView forgetPSW;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ueser_name)
    EditText etUserName;
    @BindView(R.id.ueser_pawd)
    EditText etUserPwd;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Loading dialog from the latest userLogin call; it is assigned before the request starts so
     * either handler branch can dismiss it, and it is also passed to NetConnectionUtil.
     */
    private Dialog dialog;

    /**
     * Routes the three bound views. For tv_login the checks below run in order and stop at the
     * first failure with a toast, so a request starts only with a non-empty phone entry of at
     * least 11 characters, a non-empty password and the consent box ticked.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_login, R.id.tv_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // Both links open WebViewOutActivity and tell it what to load and what to show as
                // its heading through the url and title extras.
                Intent agreementIntent = new Intent(mContext, WebViewOutActivity.class);
                agreementIntent.putExtra("url", ApiUrl.USER_POLICY);
                agreementIntent.putExtra("title", "用户协议");
                startActivity(agreementIntent);
                break;
            case R.id.tv_policy:
                Intent intent = new Intent(mContext, WebViewOutActivity.class);
                intent.putExtra("url", ApiUrl.USER_POLICY);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_login:
                String userName = etUserName.getText().toString().trim();
                String password = etUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userName)){
                    ToastUtil.showText("请输入手机号");
                    return;
                }
                // Only the length is checked: a 10-character entry is rejected, while any entry of
                // 11 or more characters passes whatever it contains.
                if (userName.length()<11){
                    ToastUtil.showText("请正确输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    ToastUtil.showText("请输入密码");
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtil.showText("请勾选用户协议和隐私政策");
                    return;
                }
                    // userLogin reads both fields again itself, so the values sent are the trimmed
                    // text at the moment of the call.
                    userLogin();
                break;
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    try {
                        UserInfoBean userInfoBean = new Gson().fromJson((String) msg.obj, UserInfoBean.class);
                        // A response code of 0 counts as success; any other code shows the
                        // server's message as a toast and leaves the user on this screen.
                        if (userInfoBean.getCode()==0){
                            UserInfoBean.DataBean data = userInfoBean.getData();
                            // data and user_info are read without null checks. A parse error or a
                            // missing part throws and is caught below, so the dialog is already
                            // dismissed and no toast is shown.
                            final UserInfoBean.DataBean.UserInfo userInfo=data.user_info;
                            UserData.setUserName(mContext, userInfo.getUsername());
                            UserData.setUserHeadPhoto(mContext, userInfo.getHeadPhoto());
                            UserData.setUserMobilePhone(mContext, userInfo.getMobilePhone());
                            UserData.setUserNickName(mContext, userInfo.getNickname());
                            UserData.setUserSex(mContext, userInfo.getSex());
                            // The token is stored next to the profile fields; MeFragment later
                            // reads the nickname and head photo back through UserData.
                            UserData.setUserToken(mContext, data.getAccess_token());
                            ToastUtil.showText("登录成功");
                            LogUtil.showLogE("==="+userInfo.getUsername()+"=="+userInfo.getHeadPhoto());
                            // Finishing the host activity ends the login flow; requireNonNull
                            // throws if the fragment is no longer attached.
                            Objects.requireNonNull(getActivity()).finish();
                        }else {
                            ToastUtil.showText(userInfoBean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText( "网络异常，请检查网络");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {
        // The forgot-password link is wired by hand here instead of through the @OnClick list.
        forgetPSW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ForgetPasswordActivity.class);
            }
        });
    }

    @Override
    protected void download() {

    }

    /**
     * 用户登录
     */
    private void userLogin() {
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("username", etUserName.getText().toString().trim());
        map.put("password", etUserPwd.getText().toString().trim());
        // A new Message is made on each call. Whichever callback fires fills what and, on success,
        // obj, then sends it to handler.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_LOGIN, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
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
}
