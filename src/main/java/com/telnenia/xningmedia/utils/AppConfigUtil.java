/*
 * Stores app settings in the private preferences file SpUtils1 through static helpers that all
 * callers share. Simple values go straight into preferences. Serializable objects are written with
 * Java serialization, Base64-encoded and stored as strings under their key, then read back by the
 * reverse steps. Every helper goes through getSp, which opens the file once and reuses it. Named
 * wrappers fix the keys and defaults for the agreement flag, the background setting and the theme.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 此类的存储文件名称为SpUtils1.xml
 * <p>
 * 这里主要用来存储应用数据
 */
public class AppConfigUtil {
    /**
     * Cached on first use from whichever Context arrives first; later calls reuse it whatever
     * Context they pass.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    private static SharedPreferences getSp(Context effectiveContext) {
        if (sp == null) {
            sp = effectiveContext.getSharedPreferences("SpUtils1", Context.MODE_PRIVATE);
            editor = sp.edit();
        }
        return sp;
    }


    public static void putBoolean(Context effectiveContext, String key, boolean value) {
        // commit writes to disk synchronously, and its success result is ignored here.
        SharedPreferences.Editor editor = getSp(effectiveContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    public static boolean getBoolean(Context effectiveContext, String key, boolean defvalues) {
        return getSp(effectiveContext).getBoolean(key, defvalues);
    }

    public static void putInt(Context effectiveContext, String key, int value) {
        SharedPreferences.Editor editor = getSp(effectiveContext).edit();
        editor.putInt(key, value);
        // Unlike the other setters, apply returns before the disk write finishes, but reads in
        // this process see the new value at once.
        editor.apply();

    }

    public static int getInt(Context effectiveContext, String key, int defvalues) {
        return getSp(effectiveContext).getInt(key, defvalues);
    }

    public static void putString(Context effectiveContext, String key, String value) {
        SharedPreferences.Editor editor = getSp(effectiveContext).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context effectiveContext, String key) {
        // A missing key reads as an empty string, which get treats as no object stored.
        return getSp(effectiveContext).getString(key, "");
    }

    public static String getString(Context effectiveContext, String key, String defalue) {
        return getSp(effectiveContext).getString(key, defalue);
    }

    /**
     * 保存复杂对象，如Object对象
     */
    public static <T extends Serializable> void putObject(Context effectiveContext, String key, T type) {
        try {
            // Serialization failures, such as a non-serializable field inside the object, are only
            // logged, and nothing is saved.
            put(effectiveContext, key, type);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getObject(Context effectiveContext, String key) {
        T data = null;
        try {
            // The cast is unchecked, so a stored object of another type is not caught here; it
            // fails with ClassCastException where the caller uses it.
            data = (T) get(effectiveContext, key);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Null when the key is absent or empty, or when its value cannot be decoded or
        // deserialized.
        return data;
    }
    /***************
     * 是否同意 用户协议authority
     */
    public static boolean getIsAgree(Context effectiveContext) {
        // False until setIsAgree has stored a value.
        return getBoolean(effectiveContext, "isAgree", false);
    }

    public static void setIsAgree(Context effectiveContext, boolean isAgree) {
        putBoolean(effectiveContext, "isAgree", isAgree);
    }


    /***************
     * 记录是否修改首页的背景图片
     */

    public static void setChangeBg(Context effectiveContext, int changeBg) {
        putInt(effectiveContext, "changeBg", changeBg);
    }

    public static int getChangeBg(Context effectiveContext) {
        // 0 when no value has ever been set.
        return getInt(effectiveContext, "changeBg", 0);
    }

    /**
     * 皮肤设置
     */


    public static void setTheme(Context effectiveContext, String theme) {
        putString(effectiveContext, "theme", theme);
    }

    public static String getTheme(Context effectiveContext) {
        // Empty string when no theme has been stored.
        return getString(effectiveContext, "theme");
    }


    /**
     * 存储对象obj到sp内
     *
     * @param effectiveContext
     * @param key
     * @param obj
     * @throws IOException
     */
    private static void put(Context effectiveContext, String key, Object obj) throws IOException {
        if (obj == null) {// 判断对象是否为空
            // A null object leaves any earlier value under the key in place.
            return;// 如果对象为空则直接返回
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 以字节数组为输出目标来创建输出流对象
        ObjectOutputStream oos = new ObjectOutputStream(baos);// 用对象输出流对对象进行写操作
        oos.writeObject(obj);// 将对象写入到字节数组输出流
        // Base64.DEFAULT adds line breaks, and decoding with the same flag in get accepts them.
        String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));// 将对象字节转字符串
        baos.close();
        oos.close();// 关闭流

        putString(effectiveContext, key, objectStr);// 对象字符串存到sp
    }

    /**
     * 获取sp以key为键存储的obj
     *
     * @param effectiveContext
     * @param key
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static Object get(Context effectiveContext, String key) throws IOException, ClassNotFoundException {
        String objectStr = getString(effectiveContext, key);// 根据key从sp获取对应对象字符串
        if (!TextUtils.isEmpty(objectStr)) {// 如果该对象字符串为不为空
            // The bytes must be decoded with the same Base64 flag that put used.
            byte[] stringToBytes = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);// 将字符串转为字节数组
            ByteArrayInputStream bais = new ByteArrayInputStream(stringToBytes);// 用该字节数组为源创建字节数组输入流
            ObjectInputStream ois = new ObjectInputStream(bais);// 用对象输入流对对象码流对象进行读操作
            Object object = ois.readObject();// 从字节数组输入流读取对象
            bais.close();
            ois.close();
            return object;
        }
        return null;
    }

}
