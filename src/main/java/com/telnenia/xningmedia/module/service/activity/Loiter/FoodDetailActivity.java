/*
 * Shows an HTML detail body, passed in the "content" extra, in a WebView, with a discount banner
 * shown unless the "type" extra is 1. Its download() posts currentPage and a page size of 10 to
 * the skill list endpoint and routes the callback through handler. handleMessage only closes the
 * loading dialog, adding a toast on failure; the reply body is not read.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.HashMap;
import java.util.Map;

public class FoodDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_discount)
    LinearLayout layout_discount;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    private int type = 0;

    @Override
    protected void initView() {
        // Type 1 hides layout_discount; any other value, including 0 when the extra is absent,
        // shows it with the tip 优惠信息.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            layout_discount.setVisibility(View.GONE);
        } else {
            layout_discount.setVisibility(View.VISIBLE);
            tv_tip.setText("优惠信息");
        }
        // The content extra is wrapped by MyUtils.getHtmlData and loaded as UTF-8 HTML with no
        // base URL.
        webView.loadDataWithBaseURL(null, MyUtils.getHtmlData(getIntent().getStringExtra("content")), "text/html", "utf-8", null);

    }

    @Override
    protected void innt() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("详情");
    }

    @Override
    protected void inntEvent() {

    }

    private Dialog dialog;
    /**
     * Sent as currentPage; nothing here changes it, so every request asks for page 1.
     */
    int page = 1;

    @Override
    protected void download() {
        dialog = DialogUIUtils.showLoading(FoodDetailActivity.this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // Filled by whichever callback fires: what 0 for failure, or 1 with the reply string as
        // obj.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.WisdomEducationSkillList, FoodDetailActivity.this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    // Success closes the dialog and does nothing else.
                    MyDialogUtils.dismiss(dialog);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fooddetail;
    }
}
