/*
 * Shows a paged list of articles with a banner carousel above it, inside a pull-to-refresh scroll
 * view. Pull-down and pull-up both wait two seconds, set the page and call download(). download()
 * posts one request, and its callback hands the reply to the handler on the main thread. The
 * handler parses the reply, replaces or appends rows, rebuilds the list adapter and fills the
 * banner. isDownload is raised after each request starts and cleared by the callbacks; while it is
 * raised, download() only ends the refresh animation.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.telnenia.xningmedia.utils.GlideImageLoader;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.CustomListView;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXNewsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    private List<NewsListBean.OtherBean> other;
    @BindView(R.id.banner)
    Banner banner; //轮播图
    /**
     * Built anew in the handler after every successful load, so this field only holds the latest
     * adapter.
     */
    private CommonAdapter<NewsListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    /**
     * Rows shown by the list, and row positions index it directly; a page 1 reply replaces its
     * contents and later pages append to it.
     */
    private List<NewsListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private Dialog dialog;
    /**
     * One-based page of the latest request: pull-down sets it to 1, pull-up adds 1, and a failed
     * or empty later page takes it back by 1.
     */
    private int page = 1;
    private boolean isDownload; //正在下载

    @Override
    protected void initView() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // lectureType 1 opens the picture detail page and any other value opens the video
                // one. Both URLs are the base plus "id=" and the row id, so id 42 gives the base
                // followed by "id=42".
                if(recommendBeanList.get(position).getLectureType()==1){
                    intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS+"id="+recommendBeanList.get(position).getId());
                }else{
                    intent.putExtra("url", ApiUrl.H5_ARTICLEVIDEODETAILS+"id="+recommendBeanList.get(position).getId());
                }
                intent.putExtra("id",recommendBeanList.get(position).getId());
                intent.putExtra("title",recommendBeanList.get(position).getTitle());
                intent.putExtra("photo",recommendBeanList.get(position).getPhoto());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxnews;
    }

    @Override
    protected void innt() {
    }

    @Override
    protected void inntTooBar() {
        // The title comes from the starting intent's "title" extra, which WXPolymerizationActivity
        // sets when it opens this screen.
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void inntEvent() {
        scrollView.setMode(PullToRefreshBase.Mode.BOTH); //设置下拉 与 上拉加载刷新数据
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // The refresh indicator stays up for two seconds before the request is sent.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isDownload is set only after download() runs, so this call still goes
                        // out. It is cleared again in the network callbacks. A pull while a request
                        // is pending keeps the page: download() then only ends it.
                        if (!isDownload)
                            page = 1;
                        download();
                        isDownload = true;
                    }
                }, 2000L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: from page 3 a pull-up asks for page 4; if that reply is empty or fails,
                // the handler takes page back to 3.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDownload)
                            page++;
                        download();
                        isDownload = true;
                    }
                }, 2000L);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //异常
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1: //加载完成
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    // Any exception while parsing or filling the views, such as a missing data
                    // object, ends in the catch below with a toast.
                    try {
                        NewsListBean beans = new Gson().fromJson((String) msg.obj, NewsListBean.class);
                        // Code 0 marks success; any other code only shows the server's message.
                        if (beans.getCode() == 0) {
                            if (page == 1) {
                                recommendBeanList.clear();
                            }

                            // An empty first page leaves the list empty with no message; an empty
                            // later page steps back one page so the next pull-up asks for it
                            // again.
                            if (beans.getData().getRecords().size() != 0) {
                                recommendBeanList.addAll(beans.getData().getRecords());
                            } else {
                                if (page != 1) {
                                    --page;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Made afresh on each reply over the same list and set on the list
                            // view, which then redraws every row.
                            recordsBeanCommonAdapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext,
                                    recommendBeanList, R.layout.item_indexnews3) {
                                @Override
                                public void convert(ViewHolder holder, int position, NewsListBean.DataBean.RecordsBean data) {
                                    holder.setText(R.id.title, data.getTitle() == null ? "" : data.getTitle());
                                    // The time line is the release name, two spaces, then the
                                    // publish time formatted by MyUtil.getCurrentY_M_d.
                                    holder.setText(R.id.time, String.format("%s  %s",
                                            data.getReleaseName(), MyUtil.getCurrentY_M_d(data.getPublishTime())));
                                    Glide.with(mContext).load(data.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));

                                    // A null or empty photo2 picks the one-image layout; otherwise
                                    // the three-image strip is shown and filled from photo, photo2
                                    // and photo3.
                                    if(TextUtils.isEmpty(data.getPhoto2())) {//一张图片
                                        holder.setTextGone(R.id.layout_img);
                                        holder.setTextVisible(R.id.iv_photo4);
                                        Glide.with(mContext).load(data.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                                    }else{           //三张图片
                                        holder.setTextGone(R.id.iv_photo4);
                                        holder.setTextVisible(R.id.layout_img);
                                        Glide.with(mContext).load(data.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                                        Glide.with(mContext).load(data.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                                        Glide.with(mContext).load(data.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                                    }
                                }
                            };
                            listView.setAdapter(recordsBeanCommonAdapter);
                            // The banner is refilled after every successful reply, later pages
                            // included.
                            initBanner(beans.getOther());
                        } else {
                            ToastUtil.showText(beans.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("解析异常");
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // Reached when a pull arrives while a request is pending: only the refresh animation is
        // ended, and no new request is sent.
        if (isDownload) {
            scrollView.onRefreshComplete();
        } else {
            dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
            // Request body: columnId 4, the current page and ten rows per page.
            Map<String, Object> map = new HashMap<>();
            map.put("columnId", 4);
            map.put("currentPage", page); //第几页
            map.put("pageSize", 10); //一页多少条记录
            // One Message per request, filled by whichever callback runs; the handler reads what
            // and obj from it.
            final Message msg = new Message();
            NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, WXNewsActivity.this, dialog, new INetCallBack() {
                @Override
                public void onFailure(final int errorcode) {
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // Cleared after the message is queued so that the next pull can send again.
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

    /**
     * Copy of the last banner list; its order matches the titles and images given to the banner.
     */
    List<NewsListBean.OtherBean> bannerList = new ArrayList<>();

    public void initBanner(List<NewsListBean.OtherBean> mBannerList) {
        LogUtil.showLogE("初始化轮播");
        // A null list throws here. When called from the handler, that lands in its catch and shows
        // the parse-error toast.
        bannerList.clear();
        bannerList.addAll(mBannerList);
        if (bannerList.size() <= 0) {
            banner.setVisibility(View.GONE);
        }
        //设置图片集合转换成string类型的数组
        List<String> titles = new ArrayList<>();
        List<String> images = new ArrayList<String>();
        // Titles and images are filled in the same order, so index i of each belongs to item i,
        // and a click position maps back to the same item.
        for (int i = 0; i < bannerList.size(); i++) {
            titles.add(bannerList.get(i).getTitle());//设置标题
            images.add(bannerList.get(i).getPhoto());//获取img
        }
        banner.setImages(images)
                .setBannerTitles(titles)
                .setBannerStyle(5)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(DefaultTransformer.class)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // Banner slides always open the picture detail page, unlike list rows,
                        // which choose the page by lectureType.
                        intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS+"id="+mBannerList.get(position).getId());
                        intent.putExtra("id",mBannerList.get(position).getId());
                        intent.putExtra("title",mBannerList.get(position).getTitle());
                        intent.putExtra("photo",mBannerList.get(position).getPhoto());
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                })
                .start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
