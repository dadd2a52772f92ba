/*
 * Signs API requests with the MD5 of the field string, the nonce and the timestamp, joined in that
 * order.
 */
package com.telnenia.xningmedia.utils;

import java.util.Calendar;

/*
 * 接口加签工具类
 * */
public class ApiSignatureUtil {
    /**
     * 签名用的随机串
     */
    public static String APP_API_SIGNATURE_NONCE = "YOUR_API_SIGNATURE_NONCE";

    public static String getSignature(String field, String timestamp) {
        LogUtil.showLogE("拼装的参数字符串：" + field + Calendar.getInstance().getTimeInMillis());
        // Changing the order of concatenation changes every signature.
        return MD5Sign.getMD5(field + APP_API_SIGNATURE_NONCE + timestamp);
    }

}
