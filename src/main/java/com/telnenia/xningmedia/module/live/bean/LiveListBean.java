/*
 * Maps the live list reply into rows of id, name, cover photo, start time and two int codes for
 * status and type, all read-only.
 */
package com.telnenia.xningmedia.module.live.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 直播列表 (api/m/videoLive/findLiveList)
 */
public class LiveListBean extends ReplyBean<List<LiveListBean.DataBean>> {
    public static class DataBean {
        /**
         * long: it is put as the "id" extra and read with getLongExtra.
         */
        private long id;
        private String liveName;
        private String livePhotoSrc;
        /**
         * Kept as the server's string; nothing here parses it as a date.
         */
        private String liveStartTime;
        /**
         * 0 未开始, 1 直播中, 2 回放, 3 as live
         */
        private int liveStatus;
        /**
         * 1 视频, 2 VR, 3 图文
         */
        private int liveType;

        /**
         * Returns the full long read from JSON; narrowing it to int would cut large ids.
         */
        public long getId() {
            return id;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLivePhotoSrc() {
            return livePhotoSrc;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public int getLiveType() {
            return liveType;
        }
    }
}
