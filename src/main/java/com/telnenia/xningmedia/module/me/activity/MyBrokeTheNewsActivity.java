/*
 * Lists the user's own reports ten per page in a pull-to-refresh list and opens the chosen one in
 * WebViewActivity. Pulling down reloads page 1 and pulling up asks for the next page. download
 * sends the request, and its callback posts the reply to handler, which parses it, clears the list
 * on page 1, appends the rows and redraws. isDownload marks a pending request. page is stepped
 * back when a later page fails or comes back empty, so the next pull-up asks for the same page
 * again.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.service.bean.QuestionListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *功能：我的爆料
*/
public class MyBrokeTheNewsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private CommonAdapter<QuestionListBean.DataBean> adapter;
    /**
     * Backing list shared with adapter; handler changes it and then calls notifyDataSetChanged.
     */
    private List<QuestionListBean.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent as currentPage.
     */
    private int page = 1;
    private int type = 0;
    /**
     * True from just after a pull starts a request until that request's callback runs.
     */
    private boolean isDownload ;
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void innt() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload) {
                    page = 1;
                }
                download();
                // Set after download() so that the call above still sends the request; while it
                // stays true, further pulls only end the refresh animation.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: on page 2 a pull-up moves to page 3 before download runs, and if page 3
                // comes back empty, handler sets it back to 2.
                if (!isDownload) {
                    page ++;
                }
                download();
                isDownload = true;
            }
        });
        // Each row shows the title, or an empty string when it is null, and the formatted creation
        // time, with the photo view hidden.
        adapter = new CommonAdapter<QuestionListBean.DataBean>(mContext,list,R.layout.item_indexnews) {
            @Override
            public void convert(ViewHolder helper, int position, QuestionListBean.DataBean item) {
                helper.setText(R.id.title,item.getTitle() == null?"":item.getTitle());//设置标题
                helper.setText(R.id.time,MyUtil.getCurrentY_M_d(item.getCreateTime()));
                helper.setTextGone(R.id.iv_photo);//隐藏图片
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,WebViewActivity.class);
                // Positions count the list's pull-to-refresh header row first, so position 1 is
                // list index 0; the detail URL appends the row's id after id=.
                intent.putExtra("url",ApiUrl.H5_BROKEDETAILS+"id="+list.get(position-1).getId());
                intent.putExtra("title",list.get(position-1).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {
        // A pending request means this pull is only ended: the dialog is dismissed and the refresh
        // indicator stops, without a new request.
        if (isDownload){
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String,Object> map = new HashMap<>();
        android.os.Message msg = new  android.os.Message();
        // Page size is fixed at 10; page starts at 1 and is moved by the pull listeners.
        map.put("currentPage",page);
        map.put("pageSize",10);
        NetConnectionUtil.netRequest(map, ApiUrl.MY_BROKELIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared once the failure or reply arrives, so the next pull can request again.
                isDownload = false;
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        QuestionListBean questionListBean = new Gson().fromJson((String) msg.obj,QuestionListBean.class);
                        // Only code 0 changes the list; any other code shows the server's message
                        // and leaves page as it is.
                        if (questionListBean.getCode() == 0) {
                            // Page 1 replaces the rows and later pages append, e.g. two successful
                            // pull-ups after the first load give up to 30 rows.
                            if (page == 1) {
                                list.clear();
                            }
                            if (questionListBean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(questionListBean.getData());
                            } else {
                                // An empty first page shows the no-data view; an empty later page
                                // steps page back, so a later pull-up retries the same number.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        }else {
                            ToastUtil.showText(questionListBean.getMessage());
                        }
                    }catch (Exception e){

                    }

                    break;
            }

        }
    };

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("我的爆料");
    }
}
