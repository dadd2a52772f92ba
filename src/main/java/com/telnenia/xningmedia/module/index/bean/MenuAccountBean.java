/*
 * Maps a reply whose data is a list of entries, each with a name and an httpIp string. Both fields
 * can only be read.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 直播频道列表 {code, msg, data:[{name, httpIp}]}
 */
public class MenuAccountBean extends ReplyBean<List<MenuAccountBean.DataBean>> {
    public static class DataBean {
        private String name;
        private String httpIp;

        public String getName() {
            return name;
        }

        public String getHttpIp() {
            return httpIp;
        }
    }
}
