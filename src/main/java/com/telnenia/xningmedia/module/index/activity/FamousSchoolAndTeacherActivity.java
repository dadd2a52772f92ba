/*
 * Shows a fixed two-page screen with a teacher page and a school page. It reuses the news tab
 * layout. innt adds the two tabs from tabStrs, builds one FamousTeacherFragment and one
 * FamousSchoolFragment, and gives both the fragments and the labels to the pager adapter. Nothing
 * is loaded from the network here.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.fragment.FamousSchoolFragment;
import com.telnenia.xningmedia.module.index.fragment.FamousTeacherFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

public class FamousSchoolAndTeacherActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The label order must match the fragment order in list: index 0 is the teacher page and index
     * 1 is the school page.
     */
    String[] tabStrs = new String[]{"名师介绍", "名校介绍"};
    List<Fragment> list = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as EduNewsTabActivity, which gives the toolbar, tabLayout and
        // viewPager ids bound below.
        return R.layout.activity_news_tab;
    }

    @Override
    protected void innt() {

        for (String tabStr : tabStrs) {
            tabLayout.addTab(tabLayout.newTab().setText(tabStr));
        }
        //fragment赋值
        FamousTeacherFragment famousTeacherFragment = new FamousTeacherFragment();
        FamousSchoolFragment famousSchoolFragment = new FamousSchoolFragment();

        // Adding the teacher fragment first keeps it aligned with the first label in tabStrs.
        list.add(famousTeacherFragment);
        list.add(famousSchoolFragment);

        // Here the adapter takes the title array, while EduNewsTabActivity passes a List of
        // titles.
        MyFragmentViewPagerAdapterAndTabLayout adapter = new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), list, tabStrs);

        viewPager.setAdapter(adapter);
        // A limit of 2 for two pages keeps both fragments alive after they are first created.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("名师名校");
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }
}
