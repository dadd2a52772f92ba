/*
 * Screen titled 办事流程 that uses the search list layout; it only binds the toolbar and sets its
 * title, and every other BaseActivity hook is left empty.
 */
package com.telnenia.xningmedia.module.service.activity;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

//办事流程
public class FlowWorkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_listview;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("办事流程");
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
    protected void download() {

    }
}
