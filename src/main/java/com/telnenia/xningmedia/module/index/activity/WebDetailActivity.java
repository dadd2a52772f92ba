/*
 * Shows the HTML from the "content" extra in a WebView, under the title from the "title" extra.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.widget.ToolBarH5View;

public class WebDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarH5View toolbar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        // The window resizes when the soft keyboard opens, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_webdetail;
    }

    @Override
    protected void initView() {
        // The content is wrapped by MyUtils.getHtmlData and loaded as UTF-8 HTML with a null base
        // URL.
        webView.loadDataWithBaseURL(null
                , MyUtils.getHtmlData(getIntent().getStringExtra("content"))
                , "text/html", "utf-8", null);
    }

    @Override
    protected void download() {
    }

    @Override
    protected void innt() {
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
