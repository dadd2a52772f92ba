package com.telnenia.xningmedia.module.index.bean;

/**
 * 版本更新
 */
public class VersionBean {

    private int code;
    private String msg;
    private String isUpdate;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String alertMessage;
        private String detail;
        private String mustUpdated;

        public String getUrl() {
            return url;
        }

        public String getAlertMessage() {
            return alertMessage;
        }

        public String getDetail() {
            return detail;
        }

        public String getMustUpdated() {
            return mustUpdated;
        }
    }
}
