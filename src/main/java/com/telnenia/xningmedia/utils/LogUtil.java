/*
 * Writes error-level log lines under a shared tag; String.valueOf turns a null message into
 * "null", so Log.e never receives null.
 */
package com.telnenia.xningmedia.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "xningmedia";

    public static void showLogE(String msg) {
        showLogE(TAG, msg);
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
