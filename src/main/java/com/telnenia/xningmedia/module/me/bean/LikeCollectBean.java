/*
 * Holds a detail page's like and collect state, nested as the typed data of a ReplyBean response.
 */
package com.telnenia.xningmedia.module.me.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;

/**
 * 详情页点赞、收藏状态：{code,msg,data:{title,photo,like,collect}}
 */
public class LikeCollectBean extends ReplyBean<LikeCollectBean.DataBean> {
    public static class DataBean {
        private String title;
        private String photo;
        private boolean like;
        private boolean collect;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isLike() {
            return like;
        }

        /**
         * setLike and setCollect are the only mutators, so these two flags are the only fields a
         * caller can change after the object is built.
         */
        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
