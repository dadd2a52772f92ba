/*
 * Lets the user change the password. A click on tv_confirm runs local checks on the new and
 * confirmation fields. If all pass, updateUserPwd() posts the old and new passwords to
 * ApiUrl.USERINFO_UPDATEPWD behind a loading dialog. The network callbacks forward the outcome to
 * handler, which closes the dialog and parses the JSON reply. Code 0 shows a success toast and
 * finishes the activity; otherwise the server's message is shown.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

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

public class UpdatePasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.et_confirmpwd)
    EditText et_confirmpwd;
    private Dialog dialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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
                        UserInfoBean data = new Gson().fromJson((String) msg.obj, UserInfoBean.class);
                        // Only code 0 closes the screen; another code or a parse failure keeps the
                        // user on the form with the fields intact.
                        if (data.getCode() == 0) {
                            ToastUtil.showText("修改成功");
                            finish();
                        } else {
                            ToastUtil.showText(data.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("解析异常");
                    }

                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("修改密码");
    }

    @Override
    protected void download() {

    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Checks run in order, and the first one that fails shows its toast and stops.
                // Length is measured after trimming, so "  1234567  " (7 characters once trimmed)
                // is rejected despite its 11 raw characters.
                if ("".equals(et_newpwd.getText().toString()) || et_newpwd.getText().toString().trim().length() < 8 || et_newpwd.getText().toString().trim().length() > 16) {
                    ToastUtil.showText("新密码请输入8至16位密码");
                    return;
                }
                if ("".equals(et_confirmpwd.getText().toString()) || et_confirmpwd.getText().toString().trim().length() < 8 || et_confirmpwd.getText().toString().trim().length() > 16) {
                    ToastUtil.showText("确认密码请输入8至16位密码");
                    return;
                }
                // Both fields must also pass MyUtils.InputFigureLetter on their trimmed text.
                if (!MyUtils.InputFigureLetter(et_newpwd.getText().toString().trim())) {
                    ToastUtil.showText("密码必须为数字或者字母，请正确输入");
                    return;
                }
                if (!MyUtils.InputFigureLetter(et_confirmpwd.getText().toString().trim())) {
                    ToastUtil.showText("密码必须为数字或者字母，请正确输入");
                    return;
                }
                // The comparison uses untrimmed text, so "abcd1234" and "abcd1234 " pass every
                // earlier check but are rejected here.
                if(!et_confirmpwd.getText().toString().equals(et_newpwd.getText().toString())){
                    ToastUtil.showText("两次输入的新密码不一致");
                    return;
                }

                updateUserPwd();
                break;
        }
    }

    /**
     * Reads the fields again at send time. Both passwords are sent trimmed, and the old password
     * gets no local check.
     */
    private void updateUserPwd() {
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", et_newpwd.getText().toString().trim());
        map.put("oldPassword", et_oldpwd.getText().toString().trim());
        // Filled by the callback that runs: what 0 for failure, or 1 with the raw reply in obj.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.USERINFO_UPDATEPWD, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorNo) {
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
