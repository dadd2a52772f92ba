/*
 * Opens the page named by the url extra in an in-app WebView with JavaScript and DOM storage on,
 * fitted to the screen width. The toolbar uses the title extra, or the page title when that extra
 * is missing. Back steps through the page history before leaving the screen.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * 外部网页：打开调用方传来的 url，标题取 title（没有时取网页标题）；type 2 = VR 直播页，3 = 外部菜单链接
 */
public class WebViewOutActivity extends BaseActivity {
    private ToolBarView toolbar;
    private WebView webView;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_out;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        // Read once here so inntTooBar and the title callback below see the same value; null means
        // the page title should be used.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle(title == null ? "" : title);
    }

    @Override
    protected void innt() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty-string title extra still counts as supplied, so the page title never
                // replaces it.
                if (title == null && pageTitle != null) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void download() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back only while there is history; on the first page it falls through to the
        // normal Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
