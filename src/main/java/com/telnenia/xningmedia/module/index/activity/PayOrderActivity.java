/*
 * Shows the pay-order screen from activity_pay_order and sets its toolbar title; every other
 * BaseActivity hook is empty, so this screen loads no data and handles no events.
 */
package com.telnenia.xningmedia.module.index.activity;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("支付订单");

    }

    @Override
    protected void innt() {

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
}
