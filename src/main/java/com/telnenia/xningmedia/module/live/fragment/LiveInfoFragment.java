/*
 * Shows one block of text in a single view; setInfo replaces that text, and the lifecycle hooks
 * have nothing to do.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseFragment;

public class LiveInfoFragment extends BaseFragment {
    @BindView(R.id.text)
    TextView text;
    @Override
    protected void initView(View view) {

    }

    /**
     * text is null until the view is bound, so this must be called after binding.
     */
    public void setInfo(String info) {
        text.setText(info);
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


    @Override
    protected int getLayoutId() {
        // Layout with the single text view.
        return R.layout.fragment_liveinfo;
    }
}
