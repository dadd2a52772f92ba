/*
 * A news channel saved and restored by the channel screens. It is compared nowhere, and only id
 * and name are exposed.
 */
package com.telnenia.xningmedia.module.index.bean;

import java.io.Serializable;

/**
 * 新闻频道（栏目）：存入 Hawk 和 ListDataSaveUtil，所以可序列化
 */
public class ChannelItem implements Serializable {
    /**
     * A fixed serial version keeps saved lists readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int orderId;
    private int selected;
    private int type;

    public ChannelItem(int id, String name, int orderId, int selected, int type) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
