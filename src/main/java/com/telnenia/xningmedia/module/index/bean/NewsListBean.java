/*
 * Maps a paged article reply. Data wraps a records array, and a sibling other array sits beside
 * data at the top level, so this class reads it rather than ReplyBean. RecordsBean is the article
 * row, and SearchListBean's DataBean extends it. Its setters for title, source, publish time and
 * photo let callers build or rewrite rows after parsing. The image paths photo, photo2 and photo3
 * sit beside isPic and lectureType, which are plain ints.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 文章列表 {code, msg, data:{records:[{id, title, releaseName, source, publishTime, photo, photo2, photo3, isPic,
 * lectureType}]}, other:[{id, title, photo}]}
 */
public class NewsListBean extends ReplyBean<NewsListBean.DataBean> {
    /**
     * Top-level sibling of data. It is null when the reply has no other key, since Gson leaves
     * unmatched fields unset.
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

        public static class RecordsBean {
            private int id;
            private String title;
            private String releaseName;
            private String source;
            private String publishTime;
            private String photo;
            private String photo2;
            private String photo3;
            private int isPic;
            private int lectureType;

            /**
             * Explicit no-argument constructor, so rows can be created directly as well as by
             * Gson. SearchListBean.DataBean calls it as its implicit super constructor.
             */
            public RecordsBean() {
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReleaseName() {
                return releaseName;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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

            public int getLectureType() {
                return lectureType;
            }
        }
    }

    public static class OtherBean {
        private int id;
        private String title;
        private String photo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
