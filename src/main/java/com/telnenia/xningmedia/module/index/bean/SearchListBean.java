package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 搜索结果 {code, msg, data:[{id, title, source, releaseName, publishTime, photo, photo2, photo3, isPic}]}
 */
public class SearchListBean extends ReplyBean<List<SearchListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String source;
        private String releaseName;
        private String publishTime;
        private String photo;
        private String photo2;
        private String photo3;
        private int isPic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getReleaseName() {
            return releaseName;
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

        public int getIsPic() {
            return isPic;
        }
    }
}
