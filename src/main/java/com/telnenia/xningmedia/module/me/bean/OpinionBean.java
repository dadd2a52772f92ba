/*
 * Models a feedback list response: each entry has its text, a creation time and an optional reply.
 */
package com.telnenia.xningmedia.module.me.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 意见反馈列表：{code,msg,data:[{content,create_time,answer:{content}|null}]}
 */
public class OpinionBean extends ReplyBean<List<OpinionBean.DataBean>> {
    public static class DataBean {
        private String content;
        private String create_time;
        private AnswerBean answer;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns null for an entry that came without an answer, so check it before reading
         * getContent.
         */
        public AnswerBean getAnswer() {
            return answer;
        }

        public static class AnswerBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
