package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 智慧教育的子栏目（教育动态 / 校园头条的标签页）
 */
public class WisdomEducationColumnListBean {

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
        private String colName;

        public int getId() {
            return id;
        }

        public String getColName() {
            return colName;
        }
    }
}
