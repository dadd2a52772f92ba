/*
 * Base for activities: onCreate sets the layout from getLayoutId, binds ButterKnife fields, then
 * runs the subclass hooks in a fixed order. Later hooks can rely on views and state set up by
 * earlier ones.
 */
package com.telnenia.xningmedia.baseUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：布局、绑定控件，然后依次调用 initView、inntTooBar、innt、inntEvent、download
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * These are defaults subclasses can use for startActivityForResult and setResult: 100 and 101.
     */
    protected int RequestCode = 100;
    protected int ResultCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views have to exist before they are
        // looked up.
        ButterKnife.bind(this);
        initView();
        inntTooBar();
        innt();
        inntEvent();
        download();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void inntTooBar();

    protected abstract void innt();

    protected abstract void inntEvent();

    protected abstract void download();
}
