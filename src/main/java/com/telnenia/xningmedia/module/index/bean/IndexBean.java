package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 首页 / 智慧教育首页：轮播和推荐列表
 */
public class IndexBean extends ReplyBean<IndexBean.DataBean> {
    public static class DataBean {
        private List<CarousleBean> carousleList;
        private List<RecommendBean> recommendList;

        public List<CarousleBean> getCarousleList() {
            return carousleList;
        }

        public List<RecommendBean> getRecommendList() {
            return recommendList;
        }

        public static class CarousleBean {
            private int id;
            private String title;
            private String photo;
            private int isPic;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }

            public int getIsPic() {
                return isPic;
            }
        }

        public static class RecommendBean {
            private int id;
            private String title;
            private String source;
            private String publishTime;
            private String photo;
            private String photo2;
            private String photo3;
            private int isPic;
            private int lectureType;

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

            public int getIsPic() {
                return isPic;
            }

            public int getLectureType() {
                return lectureType;
            }
        }
    }
}
