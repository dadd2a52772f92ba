/*
 * Bottom share sheet. onCreate attaches a click handler to each platform view, which reports that
 * view's index in PLATFORM_IDS to one listener. Cancel goes to a second listener. Neither handler
 * dismisses the dialog.
 */
package com.telnenia.xningmedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.telnenia.xningmedia.R;

/**
 * 底部分享面板：微信好友(0)、朋友圈(1)、QQ空间(2)、QQ(3)，和取消。
 */
public class ShareDialog extends Dialog {
    /**
     * The array order defines the reported index, so reordering it changes what each index means
     * to the caller.
     */
    private static final int[] PLATFORM_IDS = {R.id.share_wechat, R.id.share_moments, R.id.share_qzone, R.id.share_qq};
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** 选中一个分享平台 */
    public void setNoOnclickListener(onNoOnclickListener listener) {
        this.noOnclickListener = listener;
    }

    /** 取消 */
    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < PLATFORM_IDS.length; i++) {
            // Each lambda needs its own effectively final copy of the loop index.
            final int index = i;
            findViewById(PLATFORM_IDS[i]).setOnClickListener(v -> {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick(index);
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
    }

    public interface onNoOnclickListener {
        void onNoClick(int index);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
