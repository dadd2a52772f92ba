/*
 * Shows a paged list of live sessions with pull-to-refresh, filtered by a status the parent sets
 * and a type chosen with three buttons. innt sets up the pull modes and the row adapter, and
 * inntEvent routes item taps. download sends the request, and both network callbacks post one
 * Message to handler. handler ends the refresh, closes the loading dialog, parses the JSON and
 * replaces or extends list. The isDownload flag is shared by the pull listeners, onClick, download
 * and the callbacks, and keeps a second request from starting while one is pending.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.live.activity.LiveAfterInfoActivity;
import com.telnenia.xningmedia.module.live.activity.LiveInfoActivity;
import com.telnenia.xningmedia.module.live.bean.LiveListBean;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    /**
     * Backs the adapter: page 1 replaces its contents and later pages append to it; item taps read
     * it at position - 1.
     */
    List<LiveListBean.DataBean> list = new ArrayList<>();
    CommonAdapter<LiveListBean.DataBean> adapter;
    /**
     * One-based page number, sent as currentPage with a page size of 10.
     */
    int page = 1;
    @BindView(R.id.view_no_data)
    View view_no_data;
    /**
     * Set by the parent before display (1 or 2 in the tab host) and sent as liveStatus.
     */
    public int state;
    Dialog dialog;
    /**
     * Set to 1, 3 or 2 by the three buttons; value 3 also routes finished and running items to the
     * web view.
     */
    private int liveType = 1;
    /**
     * While true, download() returns at once and only ends the refresh animation. Both network
     * callbacks, and a type tap before its own request, set it back to false.
     */
    boolean isDownload;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure: the dialog and refresh indicator are ended before the toast so the list
                // is not left spinning.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                // Success: the result string is parsed; a nonzero code shows the server message
                // and leaves list and page unchanged.
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(视频列表):" + msg.obj);
                    try {
                        LiveListBean bean = new Gson().fromJson((String) msg.obj, LiveListBean.class);
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            // Example: page 1 with no items shows the empty view; page 3 with no
                            // items only toasts, and page stays 3.
                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown())
                                    view_no_data.setVisibility(View.GONE);
                                list.addAll(bean.getData());
                            } else if (page == 1) {
                                view_no_data.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showText("无更多数据");
                            }
                            // Runs for every code-0 reply, including an empty first page, so the
                            // cleared rows disappear.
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
    protected void initView(View view) {

    }

    @Override
    protected void innt() {
        LogUtil.showLogE("statu=" + state);
        // BOTH enables pull-down (first page) and pull-up (next page) on the same list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from the first page; a pull while a request is pending
                // keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // The flag is raised only after download() so this call itself goes through;
                // example: a pull-up while idle sets page 2, requests it, then blocks further
                // calls until a callback clears the flag.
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
        // Rows show the cover image, title and start time; the badge is hidden for status 2 or 3,
        // shows the live icon for 1, and shows the notice icon for 0.
        adapter = new CommonAdapter<LiveListBean.DataBean>(mContext, list, R.layout.item_live) {
            @Override
            public void convert(ViewHolder holder, int position, LiveListBean.DataBean item) {
                holder.setImageByUrl(R.id.image, item.getLivePhotoSrc(), mContext);
                if (2 == item.getLiveStatus() || 3 == item.getLiveStatus()) {
                    //已结束
                    holder.setTextGone(R.id.iv_live);
                } else if (1 == item.getLiveStatus()) {
                    holder.setTextVisible(R.id.iv_live);
                    holder.setImageResource(R.id.iv_live, R.mipmap.icon_living);
                } else if (item.getLiveStatus() == 0) {
                    //未开始
                    holder.setTextVisible(R.id.iv_live);
                    holder.setImageResource(R.id.iv_live, R.mipmap.icon_notice);
                }
                holder.setText(R.id.title, item.getLiveName());
                holder.setText(R.id.time, item.getLiveStartTime());

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击 item
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count a leading header row, so data item n sits at position n + 1 and
                // position 0 is ignored.
                if (position == 0)
                    return;
                LiveListBean.DataBean item = list.get(position - 1);
                Intent intent = new Intent(mContext, LiveInfoActivity.class);
                // Status 2 (finished): type 3 needs a login and opens the web player with the item
                // id and user token in the URL; any other type opens the replay screen.
                if (2 == item.getLiveStatus()) {
                    //已结束
                    if (liveType == 3) {
                        if (!UserData.isLogin(mContext)) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        intent = new Intent(mContext, WebViewOutActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", ApiUrl.H5_VRVIDEO + item.getId() + "&access_token=" + UserData.getUserToken(mContext));
                    } else {
                        intent = new Intent(mContext, LiveAfterInfoActivity.class);
                        intent.putExtra("title", "【回放】" + item.getLiveName());
                        intent.putExtra("liveStatus", item.getLiveStatus());
                        intent.putExtra("id", item.getId());
                    }
                    startActivity(intent);
                } else if (1 == item.getLiveStatus() || 3 == item.getLiveStatus()) {
                    if (liveType == 3) {
                        if (!UserData.isLogin(mContext)) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        intent = new Intent(mContext, WebViewOutActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", ApiUrl.H5_VRVIDEO + item.getId() + "&access_token=" + UserData.getUserToken(mContext));
                    } else {
                        if (item.getLiveType() == 2) {
                            if (!UserData.isLogin(mContext)) {
                                startActivity(LoginActivity.class);
                                return;
                            }
                            intent = new Intent(mContext, WebViewOutActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", ApiUrl.H5_VRVIDEO + item.getId() + "&access_token=" + UserData.getUserToken(mContext));
                        } else {
                            intent.putExtra("title", "【直播】" + item.getLiveName());
                            intent.putExtra("liveStatus", item.getLiveStatus());
                            intent.putExtra("id", item.getId());
                        }
                    }
                    startActivity(intent);
                } else if (item.getLiveStatus() == 0) {
                    //未开始
                    ToastUtil.showText("直播未开始");
                }
            }
        });

    }

    @OnClick({R.id.rb_video, R.id.rb_text, R.id.rb_vr})
    public void onClick(View view) {
        // Switching type always restarts at page 1, because its result replaces the list.
        page = 1;
        // A tap asks its type's first page also while another type's is out.
        isDownload = false;
        switch (view.getId()) {
            case R.id.rb_video:
                liveType = 1;
                download();
                break;
            case R.id.rb_text:
                liveType = 3;
                download();
                break;
            case R.id.rb_vr:
                liveType = 2;
                download();
                break;
        }
        // As after a pull, a pull while the new type's first page is out keeps page 1.
        isDownload = true;
    }

    @Override
    protected void download() {
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }
        // The dialog is shown before the request and also handed to netRequest; handler dismisses
        // it on either outcome.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        // Request body: status from the parent, the selected type, the current page and a fixed
        // page size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("liveStatus", state);    //直播状态
        map.put("liveType", liveType);             //直播类型
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // One Message per request; the callback fills it and posts it so list and view changes run
        // on the handler's thread.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindLiveList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after posting, so a pull that arrives before handler runs can already
                // start the next request.
                isDownload = false;
            }

            @Override
            public void onResponse(String result) {
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout holding listView, view_no_data and the three type buttons.
        return R.layout.fragment_livelist;
    }
}
