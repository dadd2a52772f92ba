/*
 * Holder for a list of famous-teacher or famous-school entries. Each entry has name, profession,
 * intro, photo, publish time and click count. It has getters only.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 名师（type 0）/ 名校（type 1）列表
 */
public class EducationFamousListBean extends ReplyBean<List<EducationFamousListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String fName;
        private String professional;
        private String intro;
        private String photo;
        private String publishTime;
        private int clicks;

        public int getId() {
            return id;
        }

        public String getfName() {
            return fName;
        }

        public String getProfessional() {
            return professional;
        }

        public String getIntro() {
            return intro;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getClicks() {
            return clicks;
        }
    }
}
