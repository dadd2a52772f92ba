/*
 * Response holder for the home ad slot. It has only getters, so a parsed instance is read-only.
 */
package com.telnenia.xningmedia.module.index.bean;

/**
 * 首页广告位 {code, msg, data:{isLogin, adsPic, adsName, adsLink}}
 */
public class AdBean extends ReplyBean<AdBean.DataBean> {
    public static class DataBean {
        private int isLogin;
        private String adsPic;
        private String adsName;
        private String adsLink;

        public int getIsLogin() {
            return isLogin;
        }

        public String getAdsPic() {
            return adsPic;
        }

        public String getAdsName() {
            return adsName;
        }

        public String getAdsLink() {
            return adsLink;
        }
    }
}
