/*
 * Shows the news items related to one live broadcast, identified by vlId, as title,
 * source-and-date and photo rows inside a pull-to-refresh scroll view, and opens a tapped item in
 * WebViewActivity. download() posts vlId to the live news endpoint with a loading dialog, and the
 * network callback hands the raw reply to the handler field in a Message, what 0 for failure and 1
 * for success. The handler closes the dialog and the refresh indicator, parses the JSON and
 * refills recommendBeanList, the list the adapter reads. The isDownload flag is set by each pull
 * after it calls download() and cleared by either callback, so a pull during a pending request
 * ends at once instead of sending a second one.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.bean.NewsCollectionBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关新闻
 */
@SuppressLint("ValidFragment")
public class LiveNewsFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;

    /**
     * Broadcast id, set only by the constructor and sent as the vlId request parameter.
     */
    private long vlId;

    /**
     * Built in initView over recommendBeanList, so the handler changes that list and then calls
     * notifyDataSetChanged for the rows to match.
     */
    private CommonAdapter<NewsCollectionBean.DataBean> recordsBeanCommonAdapter;
    /**
     * Also read by index in the click listener, which relies on it holding the same items, in the
     * same order, as the adapter shows.
     */
    private List<NewsCollectionBean.DataBean> recommendBeanList = new ArrayList<>();
    /**
     * Only ever set to 1 here, so every successful reply replaces the list rather than appending
     * to it.
     */
    private int page = 1;
    /**
     * True from a pull until that request's callback runs; while true, download() only closes the
     * dialog and the refresh indicator.
     */
    private boolean isDownload;
    /**
     * Loading dialog of the current request; also passed to NetConnectionUtil, and dismissed by
     * the handler on either outcome.
     */
    private Dialog dialog;

    /**
     * vlId arrives only through this constructor; nothing else in this class sets it.
     */
    public LiveNewsFragment(long vlId) {
        this.vlId = vlId;
    }

    @Override
    protected void initView(View view) {

        // Each row shows the title, or an empty string when it is null, then the source and
        // formatted publish time joined by two spaces, then the photo loaded by Glide into
        // iv_photo.
        recordsBeanCommonAdapter = new CommonAdapter<NewsCollectionBean.DataBean>(mContext, recommendBeanList, R.layout.item_indexnews) {
            @Override
            public void convert(ViewHolder holder, int position, NewsCollectionBean.DataBean bean) {
                holder.setText(R.id.title, bean.getTitle() == null ? "" : bean.getTitle());
                holder.setText(R.id.time, bean.getSource() + "  " + MyUtil.getCurrentY_M_d(bean.getPublishTime()));

                ImageView iv_photo = holder.getConvertView().findViewById(R.id.iv_photo);
                Glide.with(LiveNewsFragment.this.getContext()).load(bean.getPhoto()).into(iv_photo);

            }
        };

        listView.setAdapter(recordsBeanCommonAdapter);

        // The clicked position is used directly as the index into recommendBeanList, which matches
        // because the adapter shows that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转页面
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The detail URL is the H5 base with "id=" and the item id appended; title, photo,
                // id and type 1 go along as extras.
                intent.putExtra("url", ApiUrl.H5_RELATEDNEWSDETAILS + "id=" + recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void inntEvent() {
        //下拉刷新
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Each pull waits 2000 ms through postDelayed before acting, so the indicator stays
        // visible at least that long.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // download() runs before the flag is set, so this call goes through when
                        // nothing is pending, and the flag then blocks later pulls until a
                        // callback clears it.
                        page = 1;
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-up also resets to page 1, so it reloads the same first page as
                        // pull-down.
                        page = 1;
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newscollection;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void download() {

        // A request is pending: close the dialog and this pull's indicator and return without
        // sending a new request.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            scrollView.onRefreshComplete();
            return;
        }
        // The shown dialog is kept in the field so the handler and the early-return path above can
        // close it.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        map.put("vlId", vlId);
        //设置message
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.LIVE_FINDNEWSLISTBYLIVEID, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after the message is sent, so the next pull can start a new request.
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


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //请求失败
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");

                    break;
                case 1:
                    //获取数据成功
                    MyDialogUtils.dismiss(dialog);
                    // Dialog and indicator are ended before the reply is examined, so they close
                    // on a non-zero code and on any exception caught below as well.
                    scrollView.onRefreshComplete();
                    try {
                        // Any exception from parsing or reading the reply falls into the empty
                        // catch below.
                        NewsCollectionBean data = new Gson().fromJson((String) msg.obj, NewsCollectionBean.class);

                        // Code 0 is success; any other code only toasts the server's message and
                        // leaves the list as it was.
                        if (data.getCode() == 0) {
                            // Page 1 means a reload, so old rows are dropped first; for example, a
                            // reply of 5 items leaves exactly those 5 rows.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            //如果没有更多数据不remove
                            if (data.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                recommendBeanList.addAll(data.getData());
                            } else {
                                //判断是否为刷新
                                if (page == 1) {
                                    // An empty first page shows the no-data view; an empty later
                                    // page only toasts.
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            //更新视图
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(data.getMessage());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };
}
