/*
 * Shows a paged list of question titles in a pull-to-refresh list view, with a no-data view for an
 * empty first page. Pulls set the page and call download(), whose callback posts the reply to the
 * handler. The handler fills the one shared list and notifies the adapter made in innt().
 * isDownload is raised after a request starts and cleared by the callbacks; while it is raised,
 * download() only ends the refresh. A tap on any row opens WXNewsActivity with a fixed title.
 */
package com.telnenia.xningmedia.module.index.activity;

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
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXPolymerizationActivity extends BaseActivity {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data; //无数据视图
    private CommonAdapter<QuestionListBean.DataBean> adapter;
    /**
     * The adapter's backing list: the handler clears it for page 1, appends later pages, then
     * calls notifyDataSetChanged.
     */
    private List<QuestionListBean.DataBean> list = new ArrayList<>();
    private Dialog dialog;
    /**
     * One-based page of the latest request; a failed or empty later page takes it back by 1.
     */
    private int page = 1;
    private boolean isDownload; //正在下载

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void innt() {
        // Pull down resets to page 1, and pull up advances the page (unless a request is pending).
        // Unlike WXNewsActivity, the request starts without a delay.
        listView.setMode(PullToRefreshBase.Mode.BOTH); //设置下拉 与 上拉加载刷新数据
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // download() runs before isDownload is set, so this call is not suppressed. A pull
                // while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        }); //刷新数据监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });
        // Created once over list, so later changes to list show after notifyDataSetChanged without
        // a new adapter.
        adapter = new CommonAdapter<QuestionListBean.DataBean>(mContext, list, R.layout.item_wxpolymerization) {
            @Override
            public void convert(ViewHolder holder, int position, QuestionListBean.DataBean data) {
                // Each row shows only the item's title.
                holder.setText(R.id.tv_title,data.getTitle());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same screen with the same title; the tapped position is not
                // used.
                Intent intent = new Intent(mContext, WXNewsActivity.class);
                intent.putExtra("title","右江药品监督局");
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
    protected void inntTooBar() {
        toolbar.setTitle("微信聚合");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //异常
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1: //加载完成
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        // Any exception while parsing or updating is caught below and dropped with
                        // no message.
                        QuestionListBean beans = new Gson().fromJson((String) msg.obj, QuestionListBean.class);
                        if (beans.getCode() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            if (beans.getData().size() != 0) {
                                if (view_no_data.isShown())
                                    view_no_data.setVisibility(View.GONE); //默认没有数据 隐藏
                                list.addAll(beans.getData());
                            } else {
                                // Example: an empty reply for page 5 takes page back to 4, so the
                                // next pull-up asks for 5 again. An empty page 1 shows the no-data
                                // view instead.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    --page;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");

                        } else {
                            ToastUtil.showText(beans.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // A pull during a pending request only closes the dialog and ends the refresh; no new
        // request is sent.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
        } else {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
            Map<String, Object> map = new HashMap<>();
            // Request body: type 0, the current page and ten rows per page.
            map.put("type", 0);
            map.put("currentPage", page); //第几页
            map.put("pageSize", 10); //一页多少条记录
            // One Message per request, filled by whichever callback runs and read by the handler.
            final Message msg = new Message();
            NetConnectionUtil.netRequest(map, ApiUrl.MY_QUESTION_LIST, mContext, dialog, new INetCallBack() {
                @Override
                public void onFailure(final int errorcode) {
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // Cleared after the message is queued so that the next pull sends a new
                    // request.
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
    }
}
