package com.telnenia.xningmedia.module.live.bean;

import java.util.List;

/**
 * 图文直播列表 (api/m/photTextLive/findPhotoTextLiveList)
 */
public class PicTextLiveListBean {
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
        private String publisher;
        private String publishTime;
        /**
         * HTML
         */
        private String content;

        public String getPublisher() {
            return publisher;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }
    }
}
