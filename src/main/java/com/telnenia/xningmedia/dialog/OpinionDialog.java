/*
 * Success notice using CustomDialog with a single confirm button.
 */
package com.telnenia.xningmedia.dialog;

import android.content.Context;

import com.telnenia.xningmedia.R;

/**
 * 意见反馈提交成功的提示，一个确定按钮。
 */
public class OpinionDialog extends CustomDialog {
    public OpinionDialog(Context context) {
        super(context, R.layout.dialog_opinion);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        // A null label keeps the layout's own button text.
        setYesOnclickListener(null, listener);
    }
}
