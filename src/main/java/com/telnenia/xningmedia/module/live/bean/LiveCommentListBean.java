/*
 * Maps a live comment list reply into rows of id, nickname, comment time, content and a like int.
 * Only like has a setter, so that value can be changed on a row in place without fetching the list
 * again.
 */
package com.telnenia.xningmedia.module.live.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 直播评论列表 (api/m/videoLiveComment/findList)
 */
public class LiveCommentListBean extends ReplyBean<List<LiveCommentListBean.DataBean>> {
    public static class DataBean {
        private long id;
        private String nickname;
        private String commentTime;
        private String content;
        private int like;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }
}
