/*
 * Builds a two-tab screen. initView finds the toolbar, tab layout and pager that inntTooBar and
 * innt then use, so it must run first. innt pairs one MyNewsCollectionFragment per tab with a
 * title and links the tabs to the pager. Nothing is loaded or listened to here.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.me.fragment.MyNewsCollectionFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：新闻（MyNewsCollectionFragment 0）和教育（1）两个标签
 */
public class MyCollectionActivity extends BaseActivity {
    private ToolBarView toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tab;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("我的收藏");
    }

    @Override
    protected void innt() {
        List<Fragment> fragments = new ArrayList<>();
        // The int picks the tab's content, and each fragment's place in the list must match its
        // title's index: 0 with 新闻, 1 with 教育.
        fragments.add(new MyNewsCollectionFragment(0));
        fragments.add(new MyNewsCollectionFragment(1));
        viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragments, new String[]{"新闻", "教育"}));
        // Called after setAdapter, since setupWithViewPager reads the tab titles from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void download() {
    }
}
