/*
 * Carousel page data: image address and title, read by CustomViewHolder.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 轮播图的一页：图片地址和标题
 */
public class CustomData {

    private String url;
    private String title;

    /**
     * Only the address and title are kept.
     */
    public CustomData(String url, String title, boolean isMovie) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
