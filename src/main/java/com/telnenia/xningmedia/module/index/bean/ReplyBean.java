/*
 * Adds a generic data payload to the code and message that SuccessBean reads.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 回复 {code, msg, data}：各个 bean 继承它，T 是 data 的类型（Gson 按子类给出的 T 读 data）
 */
public class ReplyBean<T> extends SuccessBean {

    private T data;

    public T getData() {
        return data;
    }
}
