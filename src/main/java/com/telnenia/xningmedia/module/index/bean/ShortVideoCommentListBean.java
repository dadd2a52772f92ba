/*
 * Maps a comment list reply into rows of the commenter's head photo and nickname, the comment text
 * and its time. All are strings exposed only through getters.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 短视频/文章评论列表
 */
public class ShortVideoCommentListBean extends ReplyBean<List<ShortVideoCommentListBean.DataBean>> {
    public static class DataBean {
        private String headPhoto;
        private String nickname;
        private String content;
        private String commentTime;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
