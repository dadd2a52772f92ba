/*
 * Models a list response whose items carry an id, title, expiryStart and expiryEnd strings, a
 * creation time and an int flag, all read-only.
 */
package com.telnenia.xningmedia.module.service.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 问卷调查 / 投票活动列表（我的爆料列表也用它）
 */
public class QuestionListBean extends ReplyBean<List<QuestionListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String expiryStart;
        private String expiryEnd;
        private String createTime;
        /**
         * flag has no named constants here; like id, it reads 0 when never assigned.
         */
        private int flag;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExpiryStart() {
            return expiryStart;
        }

        public String getExpiryEnd() {
            return expiryEnd;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFlag() {
            return flag;
        }
    }
}
