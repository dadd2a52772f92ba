/*
 * Holder for a photo-story article page. It reuses the news record structure under data.records.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 图说兴宁（图集文章）{code, msg, data:{records:[{id, title, releaseName, publishTime, photo}]}}
 */
public class GraphBean extends ReplyBean<GraphBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /** An article, as NewsListBean's records. */
        public static class RecordsBean extends NewsListBean.DataBean.RecordsBean {
        }
    }
}
