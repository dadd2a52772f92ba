package com.telnenia.xningmedia.module.service.bean;

import java.util.List;

/**
 * 系统消息：{code,msg,data:[{pushCont,pushDate,messageType}]}，messageType 0 = 系统消息
 */
public class SysMsgBean {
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
        private String pushCont;
        private String pushDate;
        private int messageType;

        public String getPushCont() {
            return pushCont;
        }

        public String getPushDate() {
            return pushDate;
        }

        public int getMessageType() {
            return messageType;
        }
    }
}
