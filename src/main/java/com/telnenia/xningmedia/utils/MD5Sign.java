/*
 * Hashes the text's UTF-8 bytes with Apache Commons Codec's MD5 and returns 32 lowercase hex
 * characters.
 */
package com.telnenia.xningmedia.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 请求签名：MD5 摘要，小写十六进制
 */
public class MD5Sign {

    public static String getMD5(String text) {
        return DigestUtils.md5Hex(text);
    }
}
