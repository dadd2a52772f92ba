/*
 * Update prompt built on CustomDialog's layout contract.
 */
package com.telnenia.xningmedia.dialog;

import android.content.Context;

import com.telnenia.xningmedia.R;

/**
 * 版本更新提示：标题、更新内容、"立即更新"/"以后再说"。
 */
public class UpdataDialog extends CustomDialog {
    public UpdataDialog(Context context) {
        super(context, R.layout.dialog_updata);
    }
}
