/*
 * One grid cell. The first constructor gives a cell with an intent and a local icon. The second
 * gives a cell that only has a remote icon.
 */
package com.telnenia.xningmedia.module.index.bean;

import android.content.Intent;

/**
 * 九宫格的一格：名称、跳转、本地图标或网络图标
 */
public class HeadBean {

    private String name;
    private Intent intent;
    private int res;
    private String url;
    private String urlType;

    public HeadBean(String name, Intent intent, int res, String url) {
        this.name = name;
        this.intent = intent;
        this.res = res;
        this.url = url;
    }

    /**
     * This form leaves intent null and res 0, so callers must set an intent or handle a missing
     * one.
     */
    public HeadBean(String name, String url, String urlType) {
        this.name = name;
        this.url = url;
        this.urlType = urlType;
    }

    public String getName() {
        return name;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getRes() {
        return res;
    }

    public String getUrl() {
        return url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
