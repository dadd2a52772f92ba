/*
 * Shows the vote screen: a toolbar title over the list layout. Every other BaseActivity hook is
 * left empty, so it loads no data and wires no views or events.
 */
package com.telnenia.xningmedia.module.service.activity;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * 投票活动
 */
public class VoteActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("投票活动");
    }

    @Override
    protected void download() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {

    }

    @Override
    protected void inntEvent() {

    }
}
