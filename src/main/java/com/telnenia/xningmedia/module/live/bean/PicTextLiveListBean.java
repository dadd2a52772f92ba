/*
 * Maps a picture-and-text live feed reply into posts of publisher, publish time and content. The
 * content is an HTML string that a caller must render as markup, not plain text.
 */
package com.telnenia.xningmedia.module.live.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 图文直播列表 (api/m/photTextLive/findPhotoTextLiveList)
 */
public class PicTextLiveListBean extends ReplyBean<List<PicTextLiveListBean.DataBean>> {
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
