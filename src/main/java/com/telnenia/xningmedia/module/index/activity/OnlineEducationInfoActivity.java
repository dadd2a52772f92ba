/*
 * Detail screen that inflates activity_online_educationinfo and sets the toolbar title in innt;
 * the other lifecycle hooks are empty, so the bound toolbar is the only view it touches.
 */
package com.telnenia.xningmedia.module.index.activity;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * 在线教育详情
 */

public class OnlineEducationInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_educationinfo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntTooBar() {

    }

    @Override
    protected void download() {

    }

    @Override
    protected void innt() {
        toolbar.setTitle("详情");
    }

    @Override
    protected void inntEvent() {

    }
}
