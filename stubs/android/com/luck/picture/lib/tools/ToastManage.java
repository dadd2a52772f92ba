/*
 * Stand-in for com.luck.picture.lib.tools.ToastManage of LuckSiege's PictureSelector (2.x API),
 * which no registry serves: shows a short toast.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastManage {
    private ToastManage() {
    }

    public static void s(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
