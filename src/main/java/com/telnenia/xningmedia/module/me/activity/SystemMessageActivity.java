/*
 * Shows a paged list of push messages fetched from ApiUrl.MY_PUSHMESSAGE ten at a time. Pull-down
 * reloads page 1 and pull-up asks for the next page. The refresh listener set in innt() adjusts
 * page and calls download(), whose network callbacks pass the raw reply to handler, where it is
 * parsed into list, the data behind adapter. The shared isDownload flag makes a pull made during a
 * pending request only end the refresh animation instead of sending another request.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.telnenia.xningmedia.module.service.bean.SysMsgBean;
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

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;
    /**
     * The adapter holds this same list object, so handleMessage changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private CommonAdapter<SysMsgBean.DataBean> adapter;
    private List<SysMsgBean.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent as currentPage: pull-down resets it to 1, pull-up increments it,
     * and handleMessage steps it back when a later page fails or comes back empty.
     */
    private int page = 1;
    private Dialog dialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both outcomes close the loading dialog and stop the pull-to-refresh
                    // animation first, so neither is left open when parsing later throws.
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        SysMsgBean data = new Gson().fromJson((String) msg.obj, SysMsgBean.class);
                        // A non-zero code leaves list, page and the empty view unchanged and only
                        // shows the server's message.
                        if (data.getCode() == 0) {
                            // Clearing only on page 1 keeps earlier pages when appending, while a
                            // successful pull-down replaces the whole list.
                            if (page == 1)
                                list.clear();
                            if (data.getData().size() != 0) {
                                if(view_no_data.isShown()){
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(data.getData());
                            } else {
                                // Worked case: an empty page 3 sets page back to 2 and shows a
                                // no-more-data toast, so the next pull-up asks for page 3 again.
                                // An empty page 1 shows view_no_data over the just-cleared list.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            ToastUtil.showText(data.getMessage());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };
    private boolean isDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set after download() returns, so the request just sent marks the list busy. The
                // callbacks reset it to false once a reply or failure arrives.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page advances only when no request is pending, so repeated pull-ups during a
                // load don't skip pages.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });
        adapter = new CommonAdapter<SysMsgBean.DataBean>(mContext, list, R.layout.item_message) {
            @Override
            public void convert(ViewHolder holder, int position, SysMsgBean.DataBean item) {
                // A null push text shows as an empty title.
                holder.setText(R.id.title, item.getPushCont() == null ? "" : item.getPushCont());
                // Shows the raw pushDate, two spaces, then MyUtil.getCurrentY_M_d's rendering of
                // the same value.
                holder.setText(R.id.time, item.getPushDate() + "  " + MyUtil.getCurrentY_M_d(item.getPushDate()));
                // messageType 0 gets the system-message label; any other value gets the
                // user-message label.
                if(item.getMessageType()==0){
                    holder.setText(R.id.tv_status,"系统消息");
                }else {
                    holder.setText(R.id.tv_status,"用户消息");
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("系统消息");
    }

    @Override
    protected void download() {
        // While a request is pending this only closes the dialog and the refresh animation, so no
        // second request overlaps the first.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        // Kept in the field so handleMessage can dismiss it, and also handed to netRequest.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        // Page size is fixed at 10; currentPage takes page's value at call time.
        map.put("pageSize", 10);
        // A new Message for each request; a callback fills it and sends it to handler.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.MY_PUSHMESSAGE, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorNo) {
                // what 0 marks failure and 1 a reply whose body travels in obj; handleMessage
                // switches on these values.
                msg.what = 0;
                handler.sendMessage(msg);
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
