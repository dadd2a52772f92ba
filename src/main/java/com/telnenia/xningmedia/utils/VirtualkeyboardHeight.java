/*
 * Reads the system's navigation_bar_height dimension in pixels and returns 0 when the resource is
 * missing; it does not check whether the bar is actually shown.
 */
package com.telnenia.xningmedia.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 虚拟导航键高度
 */
public class VirtualkeyboardHeight {

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
