/*
 * Shows a 我的活动 screen whose TabLayout gets one tab per entry of strings, three in all, added in
 * innt; the code here attaches no pages or listeners to the tabs.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

public class MyActivityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Order here is tab order, left to right.
     */
    String [] strings = {"消费券","自助餐券","门票"};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tab;
    }

    @Override
    protected void innt() {
        for (String title : strings) {
            tabLayout.addTab(tabLayout.newTab().setText(title));//添加tab选项卡

        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("我的活动");
    }



}
