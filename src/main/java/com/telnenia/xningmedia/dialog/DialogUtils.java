/*
 * Helpers for closing progress dialogs.
 */
package com.telnenia.xningmedia.dialog;

import android.app.ProgressDialog;

public class DialogUtils {

    /** 关掉进度框；为空或已关闭时什么也不做 */
    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
