/*
 * Holds one response of home-screen icon entries: an int code, a message and a list of DataBean
 * items, each carrying ten values set all at once through its constructor or one at a time through
 * setters. Nothing here checks or transforms values, and each getter returns exactly what was last
 * stored.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 主页图标
 */

public class IndexIconBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called or the object is filled some other way, so code that
     * iterates it has to allow for null.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The Message accessors read and write the field msg, so any code that works by field name
     * sees msg, not message.
     */
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Fixes the serialization version of DataBean, so serialized instances stay readable while
         * this value is unchanged, even after compatible field edits.
         */
        private static final long serialVersionUID = -6465237897027410011L;

        private int id;
        private String pic;
        private String fun;
        private String funDesc;
        private String vistUrl;
        private int nativeVist;
        private String urlType;
        private String isLogined;
        private int orderNum;
        private String picActive;

        /**
         * DataBean has no no-argument constructor; this one takes all ten values in field order,
         * with id, nativeVist and orderNum as ints and the rest as strings.
         */
        public DataBean(int id, String pic, String fun, String funDesc, String vistUrl, int nativeVist, String urlType, String isLogined, int orderNum, String picActive) {
            this.id = id;
            this.pic = pic;
            this.fun = fun;
            this.funDesc = funDesc;
            this.vistUrl = vistUrl;
            this.nativeVist = nativeVist;
            this.urlType = urlType;
            this.isLogined = isLogined;
            this.orderNum = orderNum;
            this.picActive = picActive;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getFun() {
            return fun;
        }

        public void setFun(String fun) {
            this.fun = fun;
        }

        public String getFunDesc() {
            return funDesc;
        }

        public void setFunDesc(String funDesc) {
            this.funDesc = funDesc;
        }

        public String getVistUrl() {
            return vistUrl;
        }

        public void setVistUrl(String vistUrl) {
            this.vistUrl = vistUrl;
        }

        public int getNativeVist() {
            return nativeVist;
        }

        public void setNativeVist(int nativeVist) {
            this.nativeVist = nativeVist;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getIsLogined() {
            return isLogined;
        }

        public void setIsLogined(String isLogined) {
            this.isLogined = isLogined;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getPicActive() {
            return picActive;
        }

        public void setPicActive(String picActive) {
            this.picActive = picActive;
        }

        @Override
        public String toString() {
            // Reports only id, pic, nativeVist and picActive, under the label ChannelItem; the
            // other six fields are left out.
            return "ChannelItem [id=" + id + ", pic=" + pic + ", nativeVist="
                    + nativeVist + ", picActive=" + picActive + "]";
        }
    }
}
