package com.telnenia.xningmedia.module.index.bean;

/**
 * 只有结果码和提示信息的回复
 */
public class SuccessBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
