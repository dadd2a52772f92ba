/*
 * Shows a paged list of articles for one column id, fetched ten at a time from
 * ApiUrl.FindArticleList and shown in a pull-to-refresh scroll view. A pull in either direction
 * runs download() 2000 ms later. download() sends the request, and the network callback passes the
 * result to handler as a Message, so list changes happen in handleMessage. The pull listeners, the
 * callback and handler share isDownload, page and recommendBeanList: isDownload is set once a pull
 * has run download() and is cleared when the callback answers. Tapping a row opens WebViewActivity
 * with a URL chosen by that row's isPic value.
 */
package com.telnenia.xningmedia.module.index.fragment;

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
import com.telnenia.xningmedia.widget.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class NewsFragment extends BaseFragment {
    /**
     * Loading dialog shared by download(), the request helper and handler, which dismisses it on
     * both success and failure.
     */
    private Dialog dialog;
    /**
     * Backing list of the adapter. handler clears it for page 1 and appends the records of later
     * pages, so rows keep server order page by page.
     */
    private List<NewsListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<NewsListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    /**
     * Pull-down sets this to 1 and pull-up adds one, unless a request is pending. An empty or
     * failed later page steps it back, so the next pull-up asks for the same page again.
     */
    private int page = 1;
    /**
     * True from the moment a pull has run download() until the network callback answers. While it
     * is set, download() only ends the refresh animation and the pull listeners leave page
     * unchanged.
     */
    private boolean isDownload;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    /**
     * Column id, sent as columnId with every request and written into the log line.
     */
    int id;

    /**
     * Takes the column id through the constructor rather than through arguments, which is what the
     * ValidFragment lint suppression on the class covers.
     */
    public NewsFragment(int id) {
        this.id = id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void initView(View view) {
        // Each row binds the title (an empty string when it is null), the release name with the
        // publish date, and up to three photos. A row with no photo2 hides the three-image layout
        // and shows photo alone in iv_photo4. Otherwise it shows photo, photo2 and photo3 side by
        // side.
        recordsBeanCommonAdapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
            @Override
            public void convert(ViewHolder holder, int position, NewsListBean.DataBean.RecordsBean item) {
                holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                holder.setText(R.id.time, item.getReleaseName() + "  " + MyUtil.getCurrentY_M_d(item.getPublishTime()));
                // iv_photo is loaded with photo on every row, including rows where its layout is
                // then hidden.
                Glide.with(NewsFragment.this.getContext()).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                if (TextUtils.isEmpty(item.getPhoto2())) {
                    holder.setTextGone(R.id.layout_img);
                    holder.setTextVisible(R.id.iv_photo4);
                    Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                } else {
                    holder.setTextGone(R.id.iv_photo4);
                    holder.setTextVisible(R.id.layout_img);
                    Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                    Glide.with(mContext).load(item.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                    Glide.with(mContext).load(item.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                }

            }
        };
        listView.setAdapter(recordsBeanCommonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The article URL is set first as the default. isPic 0 sets the same URL again,
                // isPic 1 replaces it with the gallery URL and adds isPic=1, and any other value
                // keeps the article URL. Example: id 42 with isPic 1 sends H5_GROUPDETAIL +
                // "id=42".
                intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + recommendBeanList.get(position).getId());

                /** 跳转链接            0为文章    1为图集**/
                if (recommendBeanList.get(position).getIsPic() == 0) {
                    intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + recommendBeanList.get(position).getId());
                } else if (recommendBeanList.get(position).getIsPic() == 1) {
                    intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + recommendBeanList.get(position).getId());
                    intent.putExtra("isPic", 1);
                }
                // The id, title, photo and type 1 extras are sent whichever URL was chosen.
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
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Page changes and the reload run 2000 ms after the pull, not at pull time. A pull
                // while a request is pending keeps the page: download() then only ends it.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDownload)
                            page = 1;
                        download();
                        // The flag is set only after download() has read it, so this call still
                        // sends a request when none was pending.
                        isDownload = true;
                    }
                }, 2000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the same 2000 ms delay as pull-down. page goes up by one only when no
                // request is pending, e.g. page 2 becomes 3 and currentPage 3 is requested.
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
    protected void download() {
        // A request is already pending, so this ends the pull animation and sends nothing. The
        // pending callback clears the flag later.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        // The dialog is created once and kept, so later loads pass the same instance to netRequest
        // and to handler's dismiss calls.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", id);
        map.put("currentPage", page);
        // Page size is fixed at 10, and currentPage is the 1-based page counter.
        map.put("pageSize", 10);

        // A new Message is made for each request and filled by whichever callback runs. It is
        // queued to handler, so view and list work runs on the Looper that handler was bound to
        // when the fragment was built.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // The flag clears only after the message is queued, so a pull that arrives before
                // then is still treated as pending.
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

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络异常
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1://成功

                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(新闻列表)(" + id + ");" + msg.obj);
                    // An exception while parsing or reading the bean ends in the empty catch, and
                    // the adapter is then not notified.
                    try {
                        NewsListBean bean = new Gson().fromJson((String) msg.obj, NewsListBean.class);
                        // A nonzero code shows the server's message and leaves both list and page
                        // as they were.
                        if (bean.getCode() != 0) {
                            ToastUtil.showText(bean.getMessage());
                        } else {
                            // Page 1 replaces the list, and later pages append to it.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (bean.getData().getRecords().size() != 0) {
                                recommendBeanList.addAll(bean.getData().getRecords());
                            } else {
                                // An empty later page steps page back. For example, a pull-up from
                                // 3 to 4 that returns no records goes back to 3, so the next
                                // pull-up asks for 4 again. An empty page 1 just leaves the list
                                // cleared.
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");

                                }
                            }
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }


}
