/*
 * Shows a paged list of live streams that the user can pull down to reload or pull up to extend,
 * and opens a stream's detail screen on tap. Each pull sets the page and calls download(), which
 * posts currentPage and a page size of 10 to the list endpoint. The reply is packed into a Message
 * for handler, which dismisses the loading dialog, ends the pull, and then replaces or extends the
 * list. isDownload is set by the listeners right after download() and cleared in the callbacks, so
 * a second pull sends no request while one is pending.
 */
package com.telnenia.xningmedia.module.live.activity;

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
import com.telnenia.xningmedia.module.live.bean.LiveListBean;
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

public class LiveListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;

    /**
     * Backing list shared with the adapter; handler clears it for page 1, appends later pages to
     * it, then notifies the adapter.
     */
    List<LiveListBean.DataBean> list = new ArrayList<>();
    CommonAdapter<LiveListBean.DataBean> adapter;
    int page = 1;//请求的页数
    Dialog dialog;
    /**
     * True from a pull's request until its callback runs; download() returns early while it is
     * set.
     */
    boolean isDownload;

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("现场直播");
    }

    @Override
    protected void innt() {

        // BOTH allows a pull-down, which reloads from page 1, and a pull-up, which asks for the
        // next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set only after download(), because download() just ends the pull when the flag
                // is already true; setting it first would never send the request.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with page 2 shown and nothing pending, a pull-up makes the page 3 and
                // requests it.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });

        adapter = new CommonAdapter<LiveListBean.DataBean>(mContext, list, R.layout.item_live) {
            @Override
            public void convert(ViewHolder holder, int position, LiveListBean.DataBean bean) {
                holder.setImageByUrl(R.id.image, bean.getLivePhotoSrc(), mContext);
                // Status 2 gets the replay prefix and any other status gets the live prefix, so a
                // status-2 stream named X shows 【回放】X.
                holder.setText(R.id.title, (2 == bean.getLiveStatus() ? "【回放】" : "【直播】") + bean.getLiveName());
                holder.setText(R.id.time, bean.getLiveStartTime());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is ignored and the other rows are shifted by one, so position 1 opens
                // list element 0.
                if (i == 0) {
                    return;
                }
                LiveListBean.DataBean bean = list.get(i - 1);
                Intent intent = new Intent(mContext, LiveInfoActivity.class);
                // The detail screen gets the same prefixed title the row shows, plus the stream
                // id, under the keys title and id.
                intent.putExtra("title", (2 == bean.getLiveStatus() ? "【回放】" : "【直播】") + bean.getLiveName());
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void download() {
        // A pull while a request is pending only ends the pull animation; no second request is
        // sent.
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }

        // The loading dialog is kept in the dialog field so that handler can dismiss it once the
        // reply has been handled.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);

        // One Message per request: the callback that runs fills it (what 0 for a failure, or 1
        // with the reply text) and posts it to handler, so the views change in handleMessage.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindLiveList, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;

            }

            @Override
            public void onResponse(String obj) {
                msg.what = 1;
                msg.obj = obj;
                handler.sendMessage(msg);
                isDownload = false;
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
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(视频列表):" + msg.obj);
                    try {
                        LiveListBean bean = new Gson().fromJson((String) msg.obj, LiveListBean.class);
                        // Only code 0 changes the list; any other code just shows the server's
                        // message.
                        if (bean.getCode() == 0) {

                            // Page 1 replaces the list and later pages append to it; for example,
                            // page 3 with 10 rows grows 20 rows to 30.
                            if (page == 1) {
                                list.clear();
                            }

                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                if (page == 1) {
                                    //无数据
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }

                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {

    }

}
