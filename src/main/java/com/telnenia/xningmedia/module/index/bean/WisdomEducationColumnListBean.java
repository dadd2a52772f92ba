/*
 * Maps a reply whose data lists sub-columns, each pairing a numeric id with its display name
 * colName. Both can only be read.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.util.List;

/**
 * 智慧教育的子栏目（教育动态 / 校园头条的标签页）
 */
public class WisdomEducationColumnListBean extends ReplyBean<List<WisdomEducationColumnListBean.DataBean>> {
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
