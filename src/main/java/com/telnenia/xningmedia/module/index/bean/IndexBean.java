/*
 * Holder for home-page data: carousel items, plus recommended articles that reuse the news record
 * structure.
 */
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
            /**
             * This is a plain int from the response. Its meaning is decided by the code that reads
             * it.
             */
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

        /** An article, as NewsListBean's records. */
        public static class RecommendBean extends NewsListBean.DataBean.RecordsBean {
        }
    }
}
