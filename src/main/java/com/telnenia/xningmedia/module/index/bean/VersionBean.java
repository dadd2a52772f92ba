/*
 * Maps an update check reply. The isUpdate flag sits at the top level beside data, and data holds
 * the download url, alert text, detail and mustUpdated. Every flag is kept as a string, with no
 * parsing here.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 版本更新
 */
public class VersionBean extends ReplyBean<VersionBean.DataBean> {
    private String isUpdate;

    public String getIsUpdate() {
        return isUpdate;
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
