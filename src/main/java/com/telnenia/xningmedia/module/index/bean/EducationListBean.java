package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 智慧教育栏目下的文章（分页记录）和轮播（other）
 */
public class EducationListBean extends ReplyBean<EducationListBean.DataBean> {
    private List<OtherBean> other;

    public List<OtherBean> getOther() {
        return other;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int id;
            private String title;
            private String source;
            private String publishTime;
            private String photo;
            private String photo2;
            private String photo3;
            private int clicks;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPhoto2() {
                return photo2;
            }

            public String getPhoto3() {
                return photo3;
            }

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
