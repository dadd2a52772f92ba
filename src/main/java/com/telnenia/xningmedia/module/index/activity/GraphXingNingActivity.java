/*
 * Shows a paged list of articles with pictures (isPic 1), ten per page. Pulling down reloads page
 * 1 and pulling up asks for the next page. Each request posts its outcome to the handler, which
 * replaces or extends recommendBeanList and refreshes the adapter. isDownload blocks a second
 * request while one is pending. Tapping a row opens WebViewActivity with that article's id and the
 * user token.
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
import com.telnenia.xningmedia.module.index.bean.GraphBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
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

/**
 * 图说兴宁列表
 */
public class GraphXingNingActivity extends BaseActivity {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    Dialog dialog;
    private List<GraphBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<GraphBean.DataBean.RecordsBean> recordsBeanCommonAdapter;

    /**
     * True from a pull's request until its callback; while true, download() only ends the refresh
     * spinner.
     */
    boolean isDownload;
    /**
     * 1-based page number sent as currentPage; it moves with pulls and steps back when a later
     * page fails or comes back empty.
     */
    int page = 1;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络异常
                    // Both outcomes end the pull spinner and close the loading dialog before
                    // anything else.
                    listView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1://回调
                    listView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(专项教育);" + msg.obj);
                    // A body Gson cannot parse, or any other exception in this block, is
                    // swallowed, and the list stays as it was.
                    try {
                        GraphBean bean = new Gson().fromJson((String) msg.obj, GraphBean.class);
                        if (bean.getCode() == 0) {
                            if (bean.getCode() == 0) {
                                // Page 1 replaces the list and later pages append, so a pull-down
                                // after paging starts over.
                                if (page == 1) {
                                    recommendBeanList.clear();
                                }

                                // An empty later page undoes its increment: if a pull asks for
                                // page 3 and gets no records, page goes back to 2, so the next
                                // pull asks for 3 again. An empty page 1 just shows an empty list.
                                if (bean.getData().getRecords().size() != 0) {
                                    recommendBeanList.addAll(bean.getData().getRecords());
                                } else {
                                    if (page != 1) {
                                        page--;
                                        ToastUtil.showText("无更多数据");
                                    }
                                }

                                recordsBeanCommonAdapter.notifyDataSetChanged();
                            }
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
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void innt() {
        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set after the call so that download() passes its own guard this time; later
                // pulls are then refused until a callback clears the flag.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // For example, with page 2 loaded and nothing pending, a pull-up asks for page 3.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });

        recordsBeanCommonAdapter = new CommonAdapter<GraphBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_graphxingning) {
            @Override
            public void convert(ViewHolder holder, int position, GraphBean.DataBean.RecordsBean recordsBean) {
                // A null title is shown as an empty string instead of the text "null".
                holder.setText(R.id.tv_title, recordsBean.getTitle() == null ? "" : recordsBean.getTitle());
                // The second line is the releaseName, two spaces, and publishTime formatted by
                // MyUtil.getCurrentY_M_d.
                holder.setText(R.id.tv_time, recordsBean.getReleaseName() + "  " + MyUtil.getCurrentY_M_d(recordsBean.getPublishTime()));
                ImageView imageView = holder.getConvertView().findViewById(R.id.iv_photo);
                Glide.with(mContext).load(recordsBean.getPhoto()).into(imageView);
            }
        };

        listView.setAdapter(recordsBeanCommonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1: the pull-to-refresh list counts its header row
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The tapped row is position 1 for item 0 because of the header row. The URL is
                // H5_GROUPDETAIL followed by "id=", the article id, "&access_token=" and the
                // stored token.
                intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + recommendBeanList.get(position - 1).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", recommendBeanList.get(position - 1).getId());
                intent.putExtra("title", recommendBeanList.get(position - 1).getTitle());
                intent.putExtra("type", 1);
                intent.putExtra("isPic", 1);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("图说兴宁");
    }

    @Override
    protected void download() {
        //网络请求数据

        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }

        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        // The request asks for picture articles, page number page, and 10 per page; page 3 asks
        // for the third block of ten.
        map.put("isPic", 1);
        map.put("currentPage", page);
        map.put("pageSize", 10);


        // A fresh Message for each request, filled and sent by whichever callback fires; the
        // callback then clears isDownload.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    @Override
    protected void inntEvent() {

    }
}
