/*
 * Stand-in for com.dou361.dialogui.DialogUIUtils of the "dialogui" library, which no registry
 * serves. Working replacement written from the app's calls: toasts (plain and centred) through the
 * context given to init, a loading dialog (spinner and message) built by showLoading and shown by
 * its show(), and dismiss for any dialogs given.
 */
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.dou361.dialogui.bean.BuildBean;

public class DialogUIUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(CharSequence msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(CharSequence msg) {
        Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static BuildBean showLoading(Context context, CharSequence msg, boolean isVertical, boolean cancelable,
                                        boolean outsideTouchable, boolean isWhiteBg) {
        return new BuildBean(context, msg, isVertical, cancelable, outsideTouchable, isWhiteBg);
    }

    public static void dismiss(DialogInterface... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (DialogInterface dialog : dialogs) {
            if (dialog instanceof Dialog && !((Dialog) dialog).isShowing()) {
                continue;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
