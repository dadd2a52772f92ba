/*
 * Saves and reads the current user's profile fields (token, name, nickname, phone, head photo and
 * sex) through ListDataSaveUtil. Each setter and getter pair uses one fixed key, so changing a key
 * leaves earlier saved values unreadable. The pid and livePermit values are only read here,
 * straight from the private "userInfo" SharedPreferences. Login state depends on the stored token
 * alone.
 */
package com.telnenia.xningmedia.utils;

import android.content.Context;

/**
 * 用户信息处理
 */
public class UserData {
    //用户token信息
    public static void setUserToken(Context context, String token){
        ListDataSaveUtil.putString(context,"access_token",token);
    }

    public static String getUserToken(Context context){
        return ListDataSaveUtil.getString(context,"access_token");
    }

    //用户名信息
    public static void setUserName(Context context, String username){
        ListDataSaveUtil.putString(context,"userName",username);
    }

    public static String getUserName(Context context){
        return ListDataSaveUtil.getString(context,"userName");
    }

    //用户昵称信息
    public static void setUserNickName(Context context, String nickname){
        ListDataSaveUtil.putString(context,"nickname",nickname);
    }

    public static String getUserNickName(Context context){
        return ListDataSaveUtil.getString(context,"nickname");
    }

    //用户手机号信息
    public static void setUserMobilePhone(Context context, String mobilePhone){
        ListDataSaveUtil.putString(context,"mobilePhone",mobilePhone);
    }

    public static String getUserMobilePhone(Context context){
        return ListDataSaveUtil.getString(context,"mobilePhone");
    }

    //用户头像信息
    public static void setUserHeadPhoto(Context context, String headPhoto){
        ListDataSaveUtil.putString(context,"headPhoto",headPhoto);
    }

    public static String getUserHeadPhoto(Context context){
        return ListDataSaveUtil.getString(context,"headPhoto");
    }

    //用户性别
    public static void setUserSex(Context context, int sex){
        ListDataSaveUtil.putInt(context,"sex",sex);
    }

    public static int getUserSex(Context context){
        // 0 is the fallback passed for when no sex has been stored.
        return ListDataSaveUtil.getInt(context,"sex",0);
    }

    public static long getUserPid(Context context){

        // SharedPreferences.getLong yields -1 here when no pid has been stored.
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getLong("pid", -1);
    }

    public static boolean isLogin(Context context){
        // Only the token's presence is tested: any non-null, non-empty token counts as logged in,
        // and its validity is not checked.
        if(StringUtils.isNullOrEmpty(getUserToken(context))){
            return false;
        }
        return true;
    }

    public static boolean checkIsLogin(Context context){
       // Returns exactly what isLogin returns.
       boolean isLogin = isLogin(context);
       if(isLogin == false){
           return false;
       }
        return true;
    }

    public static int getLivePermit(Context context){

        // Yields -1 when livePermit is absent from "userInfo".
        return context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE).getInt("livePermit", -1);
    }
}
