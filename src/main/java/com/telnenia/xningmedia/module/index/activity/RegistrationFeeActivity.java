/*
 * Shows the registration-fee screen from activity_regeistration_fee with a titled toolbar, and
 * opens FeeInfoActivity when the search view is clicked. The click arrives through the generated
 * binding, which calls onClick; the remaining BaseActivity hooks are empty.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

public class RegistrationFeeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regeistration_fee;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("报名缴费");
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

    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(FeeInfoActivity.class);
                break;
        }
    }
}
