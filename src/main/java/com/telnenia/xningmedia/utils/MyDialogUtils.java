/*
 * Dismisses a dialog only when it exists and is showing, so callers can pass null or a dialog that
 * is already closed.
 */
package com.telnenia.xningmedia.utils;

import android.app.Dialog;

/**
 * 关闭加载框
 */
public class MyDialogUtils {

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
