package com.telnenia.xningmedia.module.live.bean;

import java.util.List;

/**
 * 直播评论列表 (api/m/videoLiveComment/findList)
 */
public class LiveCommentListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
