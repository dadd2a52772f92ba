/*
 * Shows the signed-in user's feedback entries in a pull-to-refresh list, loaded from the
 * question-list endpoint 10 entries per page. Either pull direction sets the page and calls
 * download(), which shows a loading dialog and sends the request. The network callbacks pass the
 * result to the handler as a Message. handleMessage parses the JSON with Gson, then replaces the
 * list for page 1 or appends to it for later pages, and notifies the adapter. The shared
 * isDownload flag keeps requests from overlapping. The toolbar button opens the screen for writing
 * new feedback.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.me.bean.OpinionBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述： 意见反馈列表
 */
public class OpinionListActivity extends BaseActivity {

    /**
     * Set to Mode.BOTH in innt, so both pull-down and pull-up reach the listener there.
     */
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    /**
     * Backed by the list below. Rows change by mutating that same list and then calling
     * notifyDataSetChanged, so the list reference must not be replaced.
     */
    private CommonAdapter<OpinionBean.DataBean> adapter;
    private List<OpinionBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    /**
     * 1-based page number sent as currentPage. Pull-down resets it to 1 and pull-up adds one (not
     * while a request is running), and an empty or failed later page steps it back.
     */
    private int page = 1;
    private int type = 0;
    private Dialog dialog;
    /**
     * True from the moment a pull starts a request until that request's callback runs. The
     * listeners set it only after download() returns, so the check inside download() still sees
     * the earlier value and the first request goes out.
     */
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
                // Set after the call on purpose: setting it before would make download() take its
                // early-return path and send nothing.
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
        // Each row shows the current user's photo and nickname from UserData, not values from the
        // entry, next to the entry's own time, content and answer.
        adapter = new CommonAdapter<OpinionBean.DataBean>(mContext, list, R.layout.item_opinion) {
            @Override
            public void convert(ViewHolder holder, int position, OpinionBean.DataBean dataBean) {
                Glide.with(mContext).load(UserData.getUserHeadPhoto(mContext)).into((ImageView) holder.getConvertView().findViewById(R.id.iv_headPhoto));
                holder.setText(R.id.tv_name, UserData.getUserNickName(mContext));
                holder.setText(R.id.tv_time, dataBean.getCreate_time());
                // Rows without an answer hide the answer text (a reused row shows it again first).
                holder.setTextVisible(R.id.tv_answer);
                if (dataBean.getAnswer() == null)
                    holder.setTextGone(R.id.tv_answer);
                else
                    holder.setText(R.id.tv_answer, dataBean.getAnswer().getContent());
                holder.setText(R.id.tv_content, dataBean.getContent());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("意见反馈");
        toolbar.setButtonOnclick(R.mipmap.opinion_arrow, new IonClick() {
            @Override
            public void click(String st) {
                startActivity(OpinionReleaseActivity.class);
            }
        });
    }

    @Override
    protected void download() {
        // A second pull during a pending request only closes the spinner and refresh header; the
        // pending request still delivers its result.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // One Message per request. Whichever callback fires fills it in and posts it to the
        // handler, so parsing and list updates happen on the thread that created the activity.
        final Message msg = new Message();
        map.put("currentPage", page);
        // Page size fixed at 10, e.g. page 3 asks for entries 21–30.
        map.put("pageSize", 10);
        NetConnectionUtil.netRequest(map, ApiUrl.MY_QUESTIONLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int failType) {
                msg.what = 0;
                handler.sendMessage(msg);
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
                    try {
                        OpinionBean opinionBean = new Gson().fromJson((String) msg.obj, OpinionBean.class);
                        // Any other code only ends the loading UI and leaves the list and page as
                        // they were.
                        if (opinionBean.getCode() == 0) {
                            // Page 1 clears first so a refresh replaces the rows instead of
                            // appending duplicates.
                            if (page == 1)
                                list.clear();
                            if (opinionBean.getData().size() != 0) {
                                // The placeholder is shown only by an empty page 1, and it stays
                                // until a later response brings data.
                                if (view_no_data.isShown())
                                    view_no_data.setVisibility(View.GONE);
                                list.addAll(opinionBean.getData());
                            } else {
                                if (page == 1)
                                    view_no_data.setVisibility(View.VISIBLE);
                                else {
                                    // For example, if page 3 comes back empty, page becomes 2 and
                                    // the next pull-up asks for page 3 again.
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

}
