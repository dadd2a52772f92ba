package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 栏目列表 {code, msg, data:[{id, columnName}]}
 */
public class ColumnListBean {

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
