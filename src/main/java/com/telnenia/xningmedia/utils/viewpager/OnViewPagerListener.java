package com.telnenia.xningmedia.utils.viewpager;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /** 第一页显示出来 */
    void onInitComplete();

    /** 一页离开屏幕；isNext 为 true 表示向后翻 */
    void onPageRelease(boolean isNext, int position);

    /** 翻到一页停下；isBottom 表示最后一项 */
    void onPageSelected(int position, boolean isBottom);
}
