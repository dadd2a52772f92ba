/*
 * Holder for an education column response. data holds the paged article records, and other is a
 * carousel list beside data at the top level.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 智慧教育栏目下的文章（分页记录）和轮播（other）
 */
public class EducationListBean extends ReplyBean<EducationListBean.DataBean> {
    /**
     * This sits beside data in the response, not inside it.
     */
    private List<OtherBean> other;

    public List<OtherBean> getOther() {
        return other;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /** An article, as NewsListBean's records, with its clicks. */
        public static class RecordsBean extends NewsListBean.DataBean.RecordsBean {
            /**
             * This is the only field added to the shared article record.
             */
            private int clicks;

            public int getClicks() {
                return clicks;
            }
        }
    }

    /**
     * 轮播：与 NewsListBean 的 other 同一结构 {id, title, photo}
     */
    public static class OtherBean extends NewsListBean.OtherBean {
    }
}
