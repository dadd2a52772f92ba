/*
 * Null-or-empty string check; whitespace such as " " counts as non-empty.
 */
package com.telnenia.xningmedia.utils;

public class StringUtils {

    public StringUtils(){}

    /**
     * 判断String是否为空
     */
    public static boolean isNullOrEmpty(String value) {
        return (value == null || value.equals(""));
    }
}
