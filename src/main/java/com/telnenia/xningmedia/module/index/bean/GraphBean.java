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

        public static class RecordsBean {
            private int id;
            private String title;
            private String releaseName;
            private String publishTime;
            private String photo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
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
        }
    }
}
