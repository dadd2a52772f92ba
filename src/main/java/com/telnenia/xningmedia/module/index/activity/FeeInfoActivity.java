/*
 * Shows the fee list page from its layout under a transparent toolbar titled 缴费列表. Its only
 * behaviour is the payOrder click, which opens PayOrderActivity. The lifecycle hooks and
 * download() are left empty.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

public class FeeInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feeinfo;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("缴费列表");
        toolbar.setBgTransparent();
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }

    /**
     * The binding class routes clicks on payOrder here through a debouncing listener, so quick
     * repeated taps start the activity once.
     */
    @OnClick(R.id.payOrder)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payOrder:
                startActivity(PayOrderActivity.class);
                break;
        }
    }
}
