/*
 * Shows a paged grid of article records inside a pull-to-refresh scroll view and opens the tapped
 * record's detail page in a web view. The lecture type decides whether the picture or the video
 * page opens. A pull waits two seconds, then sets page and calls download(), which requests column
 * 3 with ten records per page. The callback's Message reaches handler, which replaces the list on
 * page 1, appends later pages and refreshes the grid. The delayed runnables, download() and
 * handler share page, isDownload, dialog and recommendBeanList.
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
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.NewsListBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.OtherGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDemandActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.gridView)
    OtherGridView gridView;
    /**
     * Backing list of the grid adapter. It is cleared when page 1 arrives and appended for every
     * later page.
     */
    private List<NewsListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<NewsListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    private List<NewsListBean.OtherBean> other;
    /**
     * 1-based page number sent as currentPage. It is raised before a pull-up request and lowered
     * when that page fails or is empty.
     */
    private int page = 1;
    private Dialog dialog;
    /**
     * True from just after a request is sent until either network callback runs. While it is set,
     * download() only ends the pull.
     */
    private boolean isDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videodemand;
    }

    @Override
    protected void initView() {
        // Each cell shows the title (empty when null), the release name with the publish date, and
        // the photo loaded by Glide into iv_photo.
        recordsBeanCommonAdapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_lecture) {

            @Override
            public void convert(ViewHolder holder, int position, NewsListBean.DataBean.RecordsBean bean) {
                holder.setText(R.id.title, bean.getTitle() == null ? "" : bean.getTitle());
                holder.setText(R.id.time, bean.getReleaseName() + "  " + MyUtil.getCurrentY_M_d(bean.getPublishTime()));
                Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        gridView.setAdapter(recordsBeanCommonAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Lecture type 1 opens the picture-article page, and any other value opens the
                // video detail page. Both URLs append only the record id.
                if (recommendBeanList.get(position).getLectureType() == 1) {
                    intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + recommendBeanList.get(position).getId());
                } else {
                    intent.putExtra("url", ApiUrl.H5_ARTICLEVIDEODETAILS + "id=" + recommendBeanList.get(position).getId());
                }
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("点播");
    }

    @Override
    protected void inntEvent() {
        // BOTH turns on pull-down for reloading and pull-up for the next page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The request starts two seconds after the gesture, and isDownload and page are
                // read at that moment, not when the pull began.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull while a request is pending keeps the page: download() then only ends it.
                        if (!isDownload)
                            page = 1;
                        download();
                        // Set only after download() has sent the request, so that call's guard
                        // still sees false. The callbacks clear it again.
                        isDownload = true;
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull-up while idle moves, for example, page 2 to 3 before the request.
                        if (!isDownload)
                            page++;
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void download() {
        // With a request pending, the pull is closed at once and no second request is sent.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // Ten records per page, so currentPage 2 asks for records 11 to 20 of column 3.
        map.put("columnId", 3);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // One Message per request. what is 0 for a failure and 1 for a response, which is carried
        // in obj.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.Find_ArticleList, this, dialog, new INetCallBack() {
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
                    MyDialogUtils.dismiss(dialog);
                    // Ends the spinner of the pull that started this request.
                    scrollView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    try {
                        NewsListBean listBean = new Gson().fromJson((String) msg.obj, NewsListBean.class);
                        if (listBean.getCode() == 0) {
                            // Page 1 replaces the grid contents, so a reload does not duplicate
                            // cells.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (listBean.getData().getRecords().size() != 0) {
                                recommendBeanList.addAll(listBean.getData().getRecords());
                            } else {
                                // For example, an empty page 5 sets page back to 4 so the next
                                // pull-up asks for 5 again. An empty page 1 only leaves the grid
                                // cleared.
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Runs even when nothing was added, so a cleared list is redrawn
                            // empty.
                            recordsBeanCommonAdapter.notifyDataSetChanged();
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


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
