/*
 * A fixed list of fragments for a ViewPager with a parallel list of tab titles. Position i gives
 * fragment i and title i, so both lists need the same length.
 */
package com.telnenia.xningmedia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * ViewPager 的页面适配器，页标题供 TabLayout.setupWithViewPager 使用。
 */
public class MyFragmentViewPagerAdapterAndTabLayout extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public MyFragmentViewPagerAdapterAndTabLayout(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public MyFragmentViewPagerAdapterAndTabLayout(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Arrays.asList wraps the array in a fixed-size list. set still works, so setPageTitle can
        // rename tabs, but titles cannot be added or removed.
        this(fm, fragments, Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /** 改一页的标题；与之关联的 TabLayout 收到数据变化后重建标签 */
    public void setPageTitle(int position, String title) {
        // This changes the caller's list or array in place. It throws if the position is outside
        // the titles list.
        titles.set(position, title);
        notifyDataSetChanged();
    }
}
