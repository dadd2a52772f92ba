/*
 * Shows an HTML detail page. initView() takes the "content" extra, wraps it with
 * MyUtils.getHtmlData and loads it into the WebView with no base URL, and inntTooBar() sets a
 * fixed toolbar title. download() posts a request with currentPage and a page size of 10 and
 * passes the outcome to handler as a Message. handler closes the loading dialog on either outcome
 * and adds a network-error toast on failure.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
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

public class HotelCarDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_discount)
    LinearLayout layout_discount;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Nothing in this class changes this value, so download() always asks for page 1.
     */
    int page = 1;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_hotelcardetail;
    }

    @Override
    protected void initView(){
        type = getIntent().getIntExtra("type",0);
        // With a null base URL, relative links in the content have no page address to resolve
        // against.
        webView.loadDataWithBaseURL(null, MyUtils.getHtmlData(getIntent().getStringExtra("content")), "text/html", "utf-8", null);
    }

    @Override
    protected void inntEvent(){
    }

    @Override
    protected void innt(){
    }

    @Override
    protected void inntTooBar(){
        toolbar.setTitle("详情");

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    break;

            }
        }
    };

    private Dialog dialog;
    /**
     * Read from the "type" extra in initView(), defaulting to 0.
     */
    private int type;

    @Override
    protected void download(){
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentPage",page);
        map.put("pageSize",10);
        // Created before the request so that either callback can fill the same Message and post it
        // to handler.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map,ApiUrl.WisdomEducationSkillList,this,dialog,new INetCallBack(){
            @Override
            public void onFailure(int error){
                msg.what = 0;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(String response){
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }


}
