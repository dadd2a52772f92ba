/*
 * Maps a reply whose data is a list of short videos. Each row holds its id, video and preview
 * paths, the uploader's head photo and nickname, a description, the viewer's like and collect
 * states, and the like, collect and comment counts. The state and count setters let a screen
 * change a row in place after parsing. Because the rows are Serializable, a whole loaded list can
 * travel inside one Intent.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小视频列表
 */
public class ShortVideoListBean extends ReplyBean<List<ShortVideoListBean.DataBean>> {
    /**
     * Serializable: the loaded list is handed to ShortVideoListActivity as an ArrayList extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Pinned version id, so Java serialization does not compute one from the class shape.
         */
        private static final long serialVersionUID = 1L;

        private long shortVideoId;
        private String videoUrl;
        private String previewPath;
        private String headPhoto;
        private String nickname;
        private String videoDesc;
        private int likeState;
        private int collectState;
        private int videoLikes;
        private int videoCollects;
        private int commentNum;

        public long getShortVideoId() {
            return shortVideoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPreviewPath() {
            return previewPath;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public int getLikeState() {
            return likeState;
        }

        public void setLikeState(int likeState) {
            this.likeState = likeState;
        }

        public int getCollectState() {
            return collectState;
        }

        public void setCollectState(int collectState) {
            this.collectState = collectState;
        }

        public int getVideoLikes() {
            return videoLikes;
        }

        public void setVideoLikes(int videoLikes) {
            this.videoLikes = videoLikes;
        }

        public int getVideoCollects() {
            return videoCollects;
        }

        public void setVideoCollects(int videoCollects) {
            this.videoCollects = videoCollects;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
