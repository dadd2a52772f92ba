/*
 * Sets up a screen on the shared list layout, binds only its toolbar and sets the toolbar title.
 */
package com.telnenia.xningmedia.module.me.activity;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * @功能描述： 消费记录
 */
public class RecordsOfConsumptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected int getLayoutId() {
        // Same layout as OpinionListActivity, though only the toolbar from it is bound here.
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

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("消费记录");
    }

    @Override
    protected void download() {

    }
}
