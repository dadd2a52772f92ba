package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 短视频/文章评论列表
 */
public class ShortVideoCommentListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
