/*
 * Measures against the largest AT_MOST height a MeasureSpec allows, MAX_VALUE >> 2, so every row
 * is laid out and counted in the grid's height.
 */
package com.telnenia.xningmedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 九宫格：按全部格子的高度测量，不自己滚动。
 */
public class SodukuGridView extends GridView {
    public SodukuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
