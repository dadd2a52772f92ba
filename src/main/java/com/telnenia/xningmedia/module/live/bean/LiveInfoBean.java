/*
 * Maps one live event's details: status and type codes, the client stream path, an afterVideo
 * path, cover photo, description, and the comment and like counts. likeCount and like are the only
 * mutable fields. Both can be changed in place after parsing, which keeps the shown count and the
 * user's own state in step without another request.
 */
package com.telnenia.xningmedia.module.live.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;

/**
 * 直播详情 (api/m/videoLive/getDetailsById)
 */
public class LiveInfoBean extends ReplyBean<LiveInfoBean.DataBean> {
    public static class DataBean {
        private long id;
        private int liveStatus;
        private int liveType;
        private String afterVideo;
        private String clientStreamPath;
        private String livePhotoSrc;
        private String liveDesc;
        private int commentNum;
        /**
         * Total likes, kept apart from the current user's own state in like.
         */
        private int likeCount;
        /**
         * 1 = liked by the current user
         */
        private int like;

        public long getId() {
            return id;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getAfterVideo() {
            return afterVideo;
        }

        public String getClientStreamPath() {
            return clientStreamPath;
        }

        public String getLivePhotoSrc() {
            return livePhotoSrc;
        }

        public String getLiveDesc() {
            return liveDesc;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }
}
