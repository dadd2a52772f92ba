/*
 * Adds version, device-id, password-format and HTML-wrapping helpers to those inherited from
 * MyUtil. The version and id helpers return "" instead of null when the system provides nothing.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用信息与输入校验；屏幕尺寸、隐藏键盘等沿用 MyUtil
 */
public class MyUtils extends MyUtil {

    /**
     * 当前版本名
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that case becomes "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备唯一标识
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 密码须同时含字母和数字
     */
    public static boolean InputFigureLetter(String str) {
        // The lookaheads require at least one digit and one ASCII letter, and the character class
        // allows nothing else: "abc123" passes, while "abc" and "abc_12" fail. A null str throws.
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");
    }

    /**
     * 包装 html 片段，图片适应屏幕宽度
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport fits the page to the device width and blocks zooming; the style caps each
        // image at the page width and keeps its aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
