package com.telnenia.xningmedia.utils;

public class StringUtils {

    public StringUtils(){}

    /**
     * 判断String是否为空
     */
    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only strings such as " " are not treated as empty.
        return (value == null || value.equals(""));
    }
}
