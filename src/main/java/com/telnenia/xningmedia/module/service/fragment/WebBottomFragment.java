/*
 * Shows a web page inside a WebView under a toolbar titled 详情. In innt it reads the cached index
 * icon list and takes the visit URL of the last entry whose URL type is "1". It then turns on
 * JavaScript and zoom, loads that URL, and installs a client that keeps http and https navigation
 * in this same view and swallows every other scheme. The binding class must fill toolbar and
 * wb_view before innt uses them.
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.utils.IndexIconSaveUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;

/**
 * Suppresses the lint check on fragment constructors, since this fragment is built through a
 * constructor that takes an int.
 */
@SuppressLint("ValidFragment")
public class WebBottomFragment extends BaseFragment {
    private int mType;

    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.webView)
    WebView wb_view;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    ProgressDialog progressDialog;
    private WebSettings wSettings;

    public WebBottomFragment(int mType) {
        this.mType = mType;
    }

    String mUrl;

    @Override
    protected void download() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webbottom;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void innt() {
        toolbar.setBackGone();
        toolbar.setTitle("详情");
        // A stored object that is not an ArrayList throws ClassCastException here, while null
        // passes through to the check below.
        ArrayList<IndexIconBean.DataBean> data =  (ArrayList<IndexIconBean.DataBean>) IndexIconSaveUtil.getObject(mContext,"indexIconBean");
        // Lists with two or fewer entries are skipped, which leaves mUrl null. The loop never
        // stops at a match, so the last match wins: for URL types "0", "1", "1" the third entry's
        // URL is used.
        if(data!=null&&data.size()>2){
            for (int i = 0; i < data.size(); i++) {
                if ("1".equals(data.get(i).getUrlType())){
                    mUrl = data.get(i).getVistUrl();
                }
            }
        }
        LogUtil.showLogE("webbottomurl===" + mUrl);
        toolbar.setTitle("详情");
        WebSettings settings = wb_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);    //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);    // 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);  //缩放控制
        settings.setSupportZoom(true);    //支持缩放
        wb_view.loadUrl(mUrl);
        wb_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is passed back to the WebView's default handling.
                if (url == null) return false;
                try {
                    // Schemes other than http and https, for example tel: or intent:, are consumed
                    // and nothing is loaded.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        //非http链接只拦截，不打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        return true;
                    }
                } catch (Exception e) {
                    // A failure while parsing the URL also cancels the navigation.
                    return true;
                }
                // Loading here and returning true keeps http and https links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

        });


    }

    @Override
    protected void inntEvent() {

    }

}
