/*
 * Shows the articles of one column in a grid inside a pull-to-refresh scroll view, ten per page,
 * and opens a tapped article in WebViewActivity. A pull waits 2 seconds, adjusts page and calls
 * download(), which posts columnId, currentPage and pageSize and routes the callback to handler as
 * a Message. handleMessage replaces the grid's rows for page 1 and appends them for later pages.
 * Two tabs restyle themselves and reload through onClick, and isDownload makes a pull during a
 * pending request only end the refresh.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.TacticsBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.OtherGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趣玩攻略
 */
public class FunnyTacticsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.gridView)
    OtherGridView gridView;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.iv_tuijian)
    ImageView iv_tuijian;
    @BindView(R.id.iv_zhoubian)
    ImageView iv_zhoubian;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_zhoubian)
    TextView tv_zhoubian;
    /**
     * The adapter keeps a reference to recommendBeanList, so that list is cleared and filled in
     * place rather than replaced.
     */
    private CommonAdapter<TacticsBean.DataBean> recordsBeanCommonAdapter;
    private List<TacticsBean.DataBean> recommendBeanList = new ArrayList<>();
    /**
     * Loading dialog of the latest request, dismissed by handler on either outcome.
     */
    private Dialog dialog;
    /**
     * True from a pull's download() call until the network callback answers; while it is set,
     * download() only ends the refresh.
     */
    private boolean isDownload;
    /**
     * 1-based page sent as currentPage. Pull-down and tab clicks reset it to 1, pull-up advances
     * it, and an empty or failed later page steps it back.
     */
    private int page = 1;
    /**
     * Taken from the "type" extra, 0 when absent; it is sent with each request and appended to the
     * opened article's URL.
     */
    private int columnId;

    @Override
    protected void initView() {
        columnId=getIntent().getIntExtra("type",0);
        // Each cell shows the title, empty when null, and the photo loaded by Glide.
        recordsBeanCommonAdapter = new CommonAdapter<TacticsBean.DataBean>(mContext, recommendBeanList, R.layout.item_tactics) {
            @Override
            public void convert(ViewHolder holder, int pos, TacticsBean.DataBean item) {
                holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                Glide.with(mContext)
                        .load(item.getPhoto())
                        .into((ImageView) (holder.getConvertView().findViewById(R.id.iv_photo)));
            }
        };
        gridView.setAdapter(recordsBeanCommonAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The grid has no header row, so pos indexes recommendBeanList directly. The URL
                // carries both the article id and columnId; id, title and photo are also passed,
                // with type 1.
                intent.putExtra("url", ApiUrl.H5_TACTICS+"&id=" + recommendBeanList.get(pos).getId()+"&columnId=" +columnId);
                intent.putExtra("id", recommendBeanList.get(pos).getId());
                intent.putExtra("title", recommendBeanList.get(pos).getTitle());
                intent.putExtra("photo", recommendBeanList.get(pos).getPhoto());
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
        toolbar.setTitle("趣玩攻略");
    }

    @Override
    protected void inntEvent() {
        // BOTH enables pull-down and pull-up, which drive the two callbacks below.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The work is posted 2000 ms later, so isDownload and page are read when the
                // runnable runs, not when the pull is made.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull while a request is pending keeps the page: download() then only
                        // ends it.
                        if (!isDownload) {
                            page = 1;
                        }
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
                        // Advanced before the request. An empty or failed reply steps it back.
                        if (!isDownload) {
                            page++;
                        }
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }
        });
    }

    /**
     * Marks the chosen tab and reloads. The tab's indicator is shown and its text is set to 16 sp
     * against 14 sp for the other tab. The reload starts from page 1, which replaces the grid, with
     * the same columnId.
     */
    @OnClick({R.id.layout_tuijian, R.id.layout_zhoubian})
    public void onClick(View v) {
        // As for a pull, a pending request keeps the page.
        if (!isDownload) {
            page = 1;
        }
        // Both tabs send the same request; only their indicator and text sizes differ.
        switch (v.getId()) {
            case R.id.layout_tuijian:
                iv_tuijian.setVisibility(View.VISIBLE);
                iv_zhoubian.setVisibility(View.GONE);
                tv_tuijian.setTextSize(16);
                tv_zhoubian.setTextSize(14);
                download();
                break;
            case R.id.layout_zhoubian:
                iv_tuijian.setVisibility(View.GONE);
                iv_zhoubian.setVisibility(View.VISIBLE);
                tv_tuijian.setTextSize(14);
                tv_zhoubian.setTextSize(16);
                download();
                break;
        }
    }

    @Override
    protected void download() {
        // With a request pending, only the pull indicator is ended and nothing is sent.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(FunnyTacticsActivity.this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // Filled by whichever callback fires: what 0 for failure, or 1 with the reply string as
        // obj.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.TOURISM_ARTICLE_FINDLIST, FunnyTacticsActivity.this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload=false;
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
                isDownload=false;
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
                    scrollView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    // Any error while parsing or applying the reply, a null data list included, is
                    // swallowed after the dialog and pull were already closed.
                    try {
                        TacticsBean bean = new Gson().fromJson((String) msg.obj, TacticsBean.class);
                        // Code 0 is success; any other code shows the server's msg and keeps both
                        // the grid and page as they are.
                        if (bean.getCode() == 0) {
                            // Page 1 replaces the grid's rows, whether it came from a pull-down or
                            // a tab click; later pages append.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (bean.getData().size() != 0) {
                                recommendBeanList.addAll(bean.getData());
                            } else {
                                // An empty page 1 leaves the grid empty with no message. An empty
                                // later page steps back: a pull-up from 3 asks for 4, gets
                                // nothing, and page returns to 3 while 无更多数据 is shown.
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Runs for every code-0 reply, so a cleared first page also clears the
                            // grid on screen.
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(bean.getMsg());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_funnytactics;
    }
}
