/*
 * Caches a serialized object in the "indexIcon" preferences file so it survives a restart. It
 * reuses ListDataSaveUtil's Base64 encoding. clear() empties the file only after some put or get
 * with a context has opened it.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * 底部导航图标缓存（"indexIcon"），下次启动时使用
 */
public class IndexIconSaveUtil {
    private static SharedPreferences sp;

    private static SharedPreferences getSp(Context context) {
        // kept for clear(), which is called without a context
        sp = context.getApplicationContext().getSharedPreferences("indexIcon", Context.MODE_PRIVATE);
        return sp;
    }

    public static void putObject(Context context, String key, Serializable value) {
        getSp(context).edit().putString(key, ListDataSaveUtil.encode(value)).commit();
    }

    public static Object getObject(Context context, String key) {
        // Returns null when the key is absent, because the default "" goes to decode, which
        // returns null for empty text. It also returns null when the stored text cannot be read
        // back.
        return ListDataSaveUtil.decode(getSp(context).getString(key, ""));
    }

    public static void clear() {
        if (sp != null) {
            sp.edit().clear().commit();
        }
    }
}
