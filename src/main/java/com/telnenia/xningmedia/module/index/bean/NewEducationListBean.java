/*
 * Maps a reply whose data is a list of course entries with id, title, publish time, click count
 * and photo. It has no setters, and TacticsBean extends it to read the same shape for its own
 * lists.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 在线教育：某一科目的课程
 */
public class NewEducationListBean extends ReplyBean<List<NewEducationListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String publishTime;
        private int clicks;
        private String photo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getClicks() {
            return clicks;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
