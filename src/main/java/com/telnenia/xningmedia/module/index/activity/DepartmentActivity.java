/*
 * Lists the articles of column 4 in a list inside a pull-to-refresh scroll view, opens a tapped
 * article in WebViewActivity, and offers a publish menu for picture or video news. A pull waits
 * 2000 ms, then chooses the page and calls download(), which shows a loading dialog and posts the
 * page query. The callbacks pass the reply to the shared handler. Message 0 ends a failed request
 * and steps a later page back; message 1 merges the page into recommendBeanList and sets a new
 * adapter on the list. isDownload keeps a second query from starting while one is pending.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.telnenia.xningmedia.dialog.CustomReleaseDialog;
import com.telnenia.xningmedia.module.index.bean.NewsListBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.BrokeTheNewsActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.CustomListView;
import com.telnenia.xningmedia.widget.ToolBarDepView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarDepView toolbar;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Also the source for item clicks, indexed by row position; a page-1 reply replaces it and
     * later pages append.
     */
    private List<NewsListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();  // 文章
    private List<NewsListBean.OtherBean> other; //轮播的图片
    /**
     * 1-based page asked for next, sent as currentPage.
     */
    private int page =1;
    /**
     * Loading dialog of the latest download(); each call replaces it, and the handler dismisses
     * it.
     */
    private Dialog dialog;
    private boolean isDownload;  //true 正在执行网络请求 ，false网络请求结束

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxnews;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches start by dismissing the loading dialog and ending the pull animation,
            // whatever the reply holds.
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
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
                        // Parse or read errors, such as missing data or records, are caught below
                        // and nothing is shown; on page 1 the list may already have been cleared
                        // by then.
                        NewsListBean bean = new Gson().fromJson((String) msg.obj, NewsListBean.class);
                        if (bean.getCode() == 0) {
                            if (page  == 1){
                                recommendBeanList.clear();
                            }
                            // Example: page 4 returns no records, so page drops to 3 and a toast
                            // is shown; an empty page 1 just leaves the list empty, with no toast.
                            if (bean.getData().getRecords().size() == 0) {
                                //相等为没有新的数据
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            } else {
                                recommendBeanList.addAll(bean.getData().getRecords());
                            }
                            // A new adapter over the same recommendBeanList is built and set on
                            // every successful reply, instead of notifying the old one, so the
                            // rows show the merged list.
                            CommonAdapter<NewsListBean.DataBean.RecordsBean> adapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
                                @Override
                                public void convert(ViewHolder holder, int pos, NewsListBean.DataBean.RecordsBean bean) {
                                    holder.setText(R.id.title, bean.getTitle() == null ? "" : bean.getTitle());
                                    // The title shows as empty when it is null; the second text is
                                    // the publisher name, two spaces, then the publish date.
                                    holder.setText(R.id.time, bean.getReleaseName() + "  " + MyUtil.getCurrentY_M_d(bean.getPublishTime()));
                                    //多张图片
                                    Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                                    if (TextUtils.isEmpty(bean.getPhoto2())) { //因为多张图片的第一张图已经显示过，所以这里需要显示一张
                                        holder.setTextGone(R.id.layout_img);
                                        holder.setTextVisible(R.id.iv_photo4);
                                        Glide.with(mContext).load(bean.getPhoto())
                                                .into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                                    } else {
                                        // With a second photo, the three images in layout_img show
                                        // photo, photo2 and photo3, and the single-image view is
                                        // hidden.
                                        holder.setTextGone(R.id.iv_photo4);
                                        holder.setTextVisible(R.id.layout_img);
                                        Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                                        Glide.with(mContext).load(bean.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                                        Glide.with(mContext).load(bean.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                                    }
                                }
                            };
                            listView.setAdapter(adapter);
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
        banner.setVisibility(View.GONE);

        // position indexes recommendBeanList directly, so the list rows must match it one to one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // lectureType 1 opens the picture-article page and any other value opens the
                // video-article page; both URLs end in id= followed by the article id.
                if (recommendBeanList.get(position).getLectureType() == 1) {//图文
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
        // The search action only shows a toast.
        toolbar.setSearch_viewOnclick(new IonClick() {
            @Override
            public void click(String s) {
                ToastUtil.showText("搜索");
            }
        });
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("部门号");
        // Opens a two-choice dialog; both choices open BrokeTheNewsActivity, with type 0 for
        // picture news and type 1 for video news.
        toolbar.setTextButtonOnclick("发布", new IonClick() {
            @Override
            public void click(String s) {
                // This local dialog is separate from the loading-dialog field, which it hides
                // inside this method.
                final CustomReleaseDialog dialog = new CustomReleaseDialog(mContext);

                dialog.setNoOnclickListener("图片新闻", new CustomReleaseDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, BrokeTheNewsActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                });

                dialog.setYesOnclickListener("视频新闻", new CustomReleaseDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, BrokeTheNewsActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    protected void inntEvent() {
        // Each pull waits 2000 ms through postDelayed before it reads isDownload, so the page is
        // decided when the delay ends, not when the pull starts.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);//上拉下啦
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) { //下拉刷新
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {                                            //执行运行在主线程
                        // A pull while a request is pending keeps the page: download() then only ends it.
                        if (!isDownload)
                            page = 1;
                        download();
                        // Set only after download() returns, because download() exits early while
                        // the flag is true.
                        isDownload = true;
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) { //上拉加载更多
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
    protected void download() { //4部门号
        if (isDownload) { //有正在执行的网络请求，直接退出
            scrollView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(DepartmentActivity.this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", 4);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // One Message per request, filled by whichever callback runs; isDownload is cleared after
        // the message is queued, so a pull that ends its delay before the handler runs can already
        // start the next query.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int status) {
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
}
