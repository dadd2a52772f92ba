/*
 * Empty holder types: neither the outer class nor DataBean declares any field or method.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 首页初始化数据（IndexFragment 只声明了 DataBean 类型的字段）
 */
public class InitializeBean {

    public static class DataBean {
    }
}
