package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 搜索结果 {code, msg, data:[{id, title, source, releaseName, publishTime, photo, photo2, photo3, isPic}]}
 */
public class SearchListBean extends ReplyBean<List<SearchListBean.DataBean>> {
    /** An article, as NewsListBean's records. */
    public static class DataBean extends NewsListBean.DataBean.RecordsBean {
    }
}
