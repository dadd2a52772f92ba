/*
 * Holder for the subjects of one school stage. Each subject has an id, a name and a photo address.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 在线教育：某一学段的科目
 */
public class EducationSubjectsListBean extends ReplyBean<List<EducationSubjectsListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String sname;
        private String photo;

        public int getId() {
            return id;
        }

        public String getSname() {
            return sname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
