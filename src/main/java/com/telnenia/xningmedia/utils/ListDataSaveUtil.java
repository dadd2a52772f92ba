/*
 * Stores the signed-in user's values in the "userInfo" preferences file and writes each put
 * synchronously. Objects are stored as Java-serialized bytes turned into Base64 text by encode and
 * read back by decode; IndexIconSaveUtil uses the same two methods. clear() relies on the static
 * sp, which is set by the first get or put.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 用户数据存储（"userInfo"），退出登录时 clear()
 */
public class ListDataSaveUtil {
    private static SharedPreferences sp;

    private static SharedPreferences getSp(Context context) {
        // kept for clear(), which is called without a context
        sp = context.getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp;
    }

    public static void putString(Context context, String key, String value) {
        // commit() finishes writing before it returns, so a read straight after sees the value,
        // but the calling thread blocks until the write is done.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putObject(Context context, String key, Serializable value) {
        // A failed serialization stores "", which getObject later reads back as null.
        putString(context, key, encode(value));
    }

    public static Object getObject(Context context, String key) {
        return decode(getString(context, key));
    }

    public static void clear() {
        if (sp != null) {
            sp.edit().clear().commit();
        }
    }

    static String encode(Serializable value) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Every object reachable from value must be Serializable; otherwise writeObject throws
            // and the catch below returns "".
            out.writeObject(value);
            out.flush();
            // Base64.DEFAULT inserts line breaks. decode uses the same flag, so the stored text
            // reads back as written.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtil.showLogE("保存对象失败：" + e);
            return "";
        }
    }

    static Object decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Malformed Base64, bytes that are not a serialized stream, or a class that no longer
        // matches all end in the catch and give null, so callers must check for null before
        // casting.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.showLogE("读取对象失败：" + e);
            return null;
        }
    }
}
