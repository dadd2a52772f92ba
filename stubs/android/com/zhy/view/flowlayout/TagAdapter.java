/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter of hongyang's "flowlayout" library in the modified
 * form this app was built against (no registry serves it; setData is the fork's). Working
 * replacement written from the app's calls: holds the tags' data and makes one view per tag; the
 * TagFlowLayout it is set on rebuilds its tags when told the data changed.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Unlike the library's adapter, this one has no array constructor and no selection callbacks such
 * as onSelected or setSelectedList.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
