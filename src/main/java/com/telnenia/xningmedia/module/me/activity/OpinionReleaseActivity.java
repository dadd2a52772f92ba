/*
 * Lets the user type feedback and send it to the save endpoint. Tapping submit with non-empty text
 * calls submitOpinion, which shows a loading dialog and posts the content. The callbacks forward
 * the outcome to the handler as a Message. On code 0 the handler shows a toast and an
 * OpinionDialog whose confirm button closes the dialog and finishes the activity. A failure shows
 * a network-error toast.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.OpinionDialog;
import com.telnenia.xningmedia.module.index.bean.SuccessBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述： 意见反馈发布
 */
public class OpinionReleaseActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    /**
     * Loading dialog from the latest submit, kept so both the failure callback and the handler can
     * dismiss it.
     */
    private Dialog dialog;
    private boolean isDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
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
        toolbar.setTitle("意见反馈");
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Only an empty string is rejected. Text of spaces alone has no trim applied and
                // is submitted.
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.showText("请输入您想说的话");
                    return;
                }
                submitOpinion();
                break;
        }
    }

    private void submitOpinion() {
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("content", et_title.getText().toString());
        // One Message per submit, filled by whichever callback fires and handed to the handler on
        // the activity's thread.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.MY_QUESTION_SAVE, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int failType) {
                MyDialogUtils.dismiss(dialog);
                LogUtil.showLogE("failType==" + failType);
                msg.what = 0;
                // failType goes along in obj, but handler case 0 reads only what.
                msg.obj = failType;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String result) {
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void download() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    try {
                        SuccessBean successBean = new Gson().fromJson((String) msg.obj, SuccessBean.class);
                        // Any other code only dismisses the loading dialog, leaving the user on
                        // the screen with the text still entered.
                        if (successBean.getCode() == 0) {
                            ToastUtil.showText("已反馈意见");
                            // This local OpinionDialog hides the loading-dialog field, so dialog
                            // inside the listener below refers to this confirmation dialog.
                            OpinionDialog dialog = new OpinionDialog(mContext);
                            dialog.setYesOnclickListener(new OpinionDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                    OpinionReleaseActivity.this.finish();
                                }
                            });
                            dialog.show();
                        }
                    } catch (Exception e) {
                        // A body that Gson cannot parse into SuccessBean lands here after the
                        // loading dialog is already gone.
                        ToastUtil.showText("解析异常");
                    }
                    break;
            }
        }
    };
}
