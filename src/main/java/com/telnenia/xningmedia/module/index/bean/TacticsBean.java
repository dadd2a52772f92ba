package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 旅游栏目文章列表（趣玩攻略、优惠信息、酒店租车等）
 */
public class TacticsBean {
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
        private int id;
        private String title;
        private String photo;
        private String publishTime;
        private int clicks;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getClicks() {
            return clicks;
        }
    }
}
