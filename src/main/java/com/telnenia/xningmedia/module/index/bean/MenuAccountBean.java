package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 直播频道列表 {code, msg, data:[{name, httpIp}]}
 */
public class MenuAccountBean {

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
