/*
 * A grid layout manager meant to sit inside a scrolling page; it forwards span count, orientation
 * and direction to GridLayoutManager unchanged.
 */
package com.telnenia.xningmedia.utils.PictureVideoSelect;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 选图网格的布局：按内容高度测量，放在滚动页面里整体显示。
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
