/*
 * Models a list response whose items offer only an id, a title and a source, with data typed as a
 * list through ReplyBean.
 */
package com.telnenia.xningmedia.module.service.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 政务服务文章列表（政策查询 / 组织机构 / 办事流程）
 */
public class PolicyListBean extends ReplyBean<List<PolicyListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String source;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }
    }
}
