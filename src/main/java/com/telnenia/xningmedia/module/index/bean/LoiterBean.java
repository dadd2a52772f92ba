/*
 * Maps a list reply whose data is an array of articles, each with an id, title, source, publish
 * time, photo and a place. The place arrives as latitude and longitude strings plus an address.
 * All fields are read-only through getters, so a caller must parse the coordinates itself.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 文章列表（党建推荐、旅游地图上的点）
 */
public class LoiterBean extends ReplyBean<List<LoiterBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String source;
        private String publishTime;
        private String photo;
        private String latitude;
        private String longitude;
        private String address;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
