/*
 * Hosts a three-tab pager of online education content: innt builds one OnlineEducationFragment per
 * entry of tabStrs, hands the fragments and labels to a fragment pager adapter, and ties the
 * TabLayout to the ViewPager. The fragment list, the label array and the integer passed to each
 * fragment share one order, so pager position n, tab n and fragment argument n all refer to the
 * same level.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.fragment.OnlineEducationFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线教育
 */

public class OnlineEducationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in pager order; filled once by innt.
     */
    List<Fragment> list = new ArrayList<>();
    String[] tabStrs = {"小学", "初中", "高中"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("在线教育");
    }

    @Override
    protected void download() {

    }

    @Override
    protected void innt() {
        for (String aTabStrs : tabStrs) {
            tabLayout.addTab(tabLayout.newTab().setText(aTabStrs));
        }

        OnlineEducationFragment primary = new OnlineEducationFragment(0);
        OnlineEducationFragment junior = new OnlineEducationFragment(1);
        OnlineEducationFragment senior = new OnlineEducationFragment(2);
        list.add(primary);
        list.add(junior);
        list.add(senior);
        viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), list, tabStrs));
        // With three pages, a limit of three keeps every fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void inntEvent() {

    }

}
