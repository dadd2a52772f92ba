/*
 * Shows a paged, pull-to-refresh list of education records for one column and opens a tapped
 * record in a web view. A pull in either direction sets page and calls download(), which posts the
 * request map to the list endpoint. The network callbacks forward a Message to handler, which
 * replaces or extends recommendBeanList and then notifies the adapter. The listeners, download()
 * and handler share page, isDownload, dialog and recommendBeanList, and isDownload stops a second
 * request from starting while one is pending.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.telnenia.xningmedia.module.index.bean.EducationListBean;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialEducationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    Dialog dialog;
    /**
     * Backing list of the adapter. handler clears it when page 1 arrives and appends every later
     * page, so rows follow server order across pages.
     */
    private List<EducationListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<EducationListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    /**
     * True from just after a request is sent until either network callback runs. download() checks
     * it and only ends the pull while it is set.
     */
    boolean isDownload;
    /**
     * 1-based page number sent as currentPage. It is raised before a pull-up request and lowered
     * again when that page fails or comes back empty.
     */
    int page = 1;
    int columnId = 3;

    @Override
    protected void initView() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("专项教育");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void innt() {
        // BOTH turns on the pull-down header for reloading and the pull-up footer for the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset to the first page so the handler replaces the list instead of appending to
                // it. A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set only after download() has sent the request, so the guard inside that call
                // still sees false. The callbacks clear it again.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up while idle moves, for example, page 2 to 3 before the request.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });
        // Each row shows the title (empty when null), the publish date with the click count, and
        // the photo loaded by Glide into iv_photo.
        recordsBeanCommonAdapter = new CommonAdapter<EducationListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_art_training) {

            @Override
            public void convert(ViewHolder holder, int position, EducationListBean.DataBean.RecordsBean bean) {
                holder.setText(R.id.tv_title, bean.getTitle() == null ? "" : bean.getTitle());
                holder.setText(R.id.tv_time, MyUtil.getCurrentY_M_d(bean.getPublishTime()) + "  浏览量：" + bean.getClicks());
                Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        listView.setAdapter(recordsBeanCommonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to list index 0. The URL carries the record id and the user's
                // token as query parameters, and id, title, photo and type 1 go along as extras.
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // the pull-to-refresh header occupies position 0
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + recommendBeanList.get(position - 1).getId() + "&access_token=" + UserData.getUserToken(mContext));

                intent.putExtra("id", recommendBeanList.get(position - 1).getId());
                intent.putExtra("title", recommendBeanList.get(position - 1).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position - 1).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {
        // With a request pending, the pull that led here is closed at once and no second request
        // is sent.
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }
        // Kept in the field so handler can dismiss it. It is also handed to netRequest.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // Column columnId (3 here; ArtTrainingActivity sets its own) with 10 records per page. For
        // example, currentPage 3 asks for records 21 to 30.
        map.put("columnId", columnId);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // One Message per request. The callback sets what (0 for failure, 1 for success) and obj
        // (the raw response) before sending it to handler.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.findwisdomEducationList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
                // Cleared after the message is sent, so a new pull can start a request before
                // handler has processed this one.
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
                    listView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    listView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(专项教育);" + msg.obj);
                    try {
                        EducationListBean listBean = new Gson().fromJson((String) msg.obj, EducationListBean.class);
                        if (listBean.getCode() == 0) {
                            if (listBean.getCode() == 0) {
                                // Page 1 replaces the list, so a pull-down reload does not
                                // duplicate rows.
                                if (page == 1) {
                                    recommendBeanList.clear();
                                }
                                if (listBean.getData().getRecords().size() != 0) {
                                    recommendBeanList.addAll(listBean.getData().getRecords());
                                } else {
                                    // For example, if page 4 returns no records, page drops back
                                    // to 3 so the next pull-up asks for 4 again, and the
                                    // no-more-data toast is shown. An empty page 1 only leaves the
                                    // list cleared.
                                    if (page != 1) {
                                        page--;
                                        ToastUtil.showText("无更多数据");
                                    }
                                }
                                // Runs even when nothing was added, so a cleared list is redrawn
                                // empty.
                                recordsBeanCommonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code shows the server message and leaves the list and
                            // page unchanged.
                            ToastUtil.showText(listBean.getMessage());
                        }
                    } catch (Exception e) {
                        // an unparsable response is ignored
                    }
                    break;
            }
        }
    };
}
