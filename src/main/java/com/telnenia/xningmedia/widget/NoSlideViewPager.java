/*
 * A ViewPager that neither intercepts nor handles touches, so swipes never change pages while its
 * children still receive their taps; pages change only through setCurrentItem.
 */
package com.telnenia.xningmedia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动切换的 ViewPager（底部标签切换页面）。
 */
public class NoSlideViewPager extends ViewPager {
    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
