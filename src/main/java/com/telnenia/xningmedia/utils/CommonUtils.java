/*
 * Shared soft-keyboard helpers: a process-wide keyboardHeight that any class can read or
 * overwrite, and a method to close the keyboard.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class CommonUtils {
    /**
     * 上次测得的软键盘高度
     */
    public static int keyboardHeight = 0;

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service is unavailable or no view is given; the view only supplies
        // the window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
