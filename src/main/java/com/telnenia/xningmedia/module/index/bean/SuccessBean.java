/*
 * Reads the code and msg keys. Callers in this document treat code 0 as success and otherwise show
 * getMessage to the user.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 只有结果码和提示信息的回复（带 data 的回复见 ReplyBean）；提示信息两个读法都有调用者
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

    public String getMsg() {
        return msg;
    }
}
