/*
 * Stand-in for com.amap.api.services.core.AMapException of the AMap search SDK, whose servers can't
 * be had: the outcome code of a search (1000 = success).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    public AMapException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
