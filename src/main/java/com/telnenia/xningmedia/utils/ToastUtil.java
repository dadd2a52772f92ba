/*
 * Shows toast messages through DialogUIUtils, either at the default position or centred.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;

import com.dou361.dialogui.DialogUIUtils;

public class ToastUtil {
    public static void showText(String msg){
        DialogUIUtils.showToast(msg);
    }
    /**
     * The context argument is not used; only msg is passed on.
     */
    public static void showCententText(Context context,String msg){
        DialogUIUtils.showToastCenter(msg);
    }
}
