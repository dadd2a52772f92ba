/*
 * Shows a paged grid of article records for one column id, fetched from ApiUrl.FindArticleList ten
 * at a time. Pull-down reloads from page 1 and pull-up asks for the next page, and both go through
 * download(). The isDownload flag makes download() only end the refresh while a request is
 * pending. The network callback posts a Message to the handler, which dismisses the loading
 * dialog, ends the refresh, parses the JSON with Gson and replaces or extends recommendBeanList
 * before notifying the adapter. Tapping a cell opens WebViewActivity for that record.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.bean.NewsListBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only constructor takes arguments, so the lint check for a no-argument fragment constructor
 * is suppressed; id and columnName are kept only in fields set there.
 */
@SuppressLint("ValidFragment")
public class VideoNewsFragment extends BaseFragment {

    @BindView(R.id.gridView)
    PullToRefreshGridView gridView;
    private List<NewsListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<NewsListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    Dialog dialog;
    /**
     * One-based page of the current request. Pull-down resets it to 1, pull-up raises it (unless a
     * request is pending), and an empty or failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True from when a refresh issues a request until its callback fires. While set, download()
     * only ends the refresh indicator and the pull listeners leave page unchanged.
     */
    private boolean isDownload;
    /**
     * Column id sent as columnId with each request and echoed in the response log.
     */
    int id;
    String columnName;

    public VideoNewsFragment(int id, String columnName) {
        this.id = id;
        this.columnName = columnName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videonews;
    }

    @Override
    protected void initView(View layout) {
        // Cells use item_lecture. A null title shows as empty text, and the time line is the
        // release name, two spaces, then the publish time formatted by MyUtil.getCurrentY_M_d.
        recordsBeanCommonAdapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_lecture) {
            @Override
            public void convert(ViewHolder holder, int position, NewsListBean.DataBean.RecordsBean recordsBean) {
                holder.setText(R.id.title, recordsBean.getTitle() == null ? "" : recordsBean.getTitle());
                holder.setText(R.id.time, recordsBean.getReleaseName() + " " + " " + MyUtil.getCurrentY_M_d(recordsBean.getPublishTime()));
                Glide.with(mContext).load(recordsBean.getPhoto())
                        .into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        gridView.setAdapter(recordsBeanCommonAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The detail URL is H5_ARTICLEVIDEODETAILS followed by "id=" and the record id.
                // The same record's id, title and photo go along with type 1.
                intent.putExtra("url", ApiUrl.H5_ARTICLEVIDEODETAILS + "id=" + recommendBeanList.get(position).getId());
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntEvent() {
        // BOTH turns on both pull directions, so both listener methods below can fire.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Example: page is 2 and nothing is pending, so page 3 is requested. If it returns
                // no records, the handler lowers page back to 2 and shows a no-more-data toast.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }

        });
    }

    @Override
    protected void innt() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    gridView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    gridView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(新闻列表)(" + id + ");" + msg.obj);
                    try {
                        NewsListBean newsListBean = new Gson().fromJson((String) msg.obj, NewsListBean.class);
                        if (newsListBean.getCode() == 0) {
                            // Page 1 replaces the list contents and later pages append. A non-zero
                            // code shows the server message and leaves the list untouched.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (newsListBean.getData().getRecords().size() != 0) {
                                recommendBeanList.addAll(newsListBean.getData().getRecords());
                            } else {
                                // An empty first page leaves the list cleared, so the grid shows
                                // nothing and no toast appears.
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(newsListBean.getMessage());
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 4:
                    break;
            }
        }
    };

    @Override
    protected void download() {
        if (isDownload) {
            gridView.onRefreshComplete();
        } else {
            // The loading dialog is also handed to netRequest, and the handler dismisses it when
            // either callback arrives.
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
            Map<String, Object> map = new HashMap<>();
            map.put("columnId", id);
            // Sends the current one-based page with a fixed page size of 10, matching the page
            // bookkeeping in the listeners and handler.
            map.put("currentPage", page);
            map.put("pageSize", 10);
            // One Message per request, filled in by whichever callback fires: what 0 for failure,
            // or what 1 with the response text as obj.
            Message msg = new Message();
            NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, mContext, dialog, new INetCallBack() {
                @Override
                public void onFailure(int code) {
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // Clearing the flag lets the next pull change page and start a new request.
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
