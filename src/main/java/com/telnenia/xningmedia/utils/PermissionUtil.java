/*
 * Reports whether a permission request's results are non-empty and every entry is
 * PackageManager.PERMISSION_GRANTED.
 */
package com.telnenia.xningmedia.utils;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty results array counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
