/*
 * Holder for a list of columns, each with an id and a display name.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 栏目列表 {code, msg, data:[{id, columnName}]}
 */
public class ColumnListBean extends ReplyBean<List<ColumnListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String columnName;

        public int getId() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
