/*
 * Shows the user's collected items as a pull-to-refresh list, fetched from the news or the
 * education collection endpoint depending on type. download() starts the request, and its callback
 * posts the raw response to handler. handler parses it with Gson into collectionList, toggles the
 * empty-state view and refreshes the adapter. Tapping a row builds a detail URL from that row's id
 * and flags and opens it in a web view activity. page, isDownload and dialog are shared by the
 * refresh listeners, download() and handler.
 */
package com.telnenia.xningmedia.module.me.fragment;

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
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.bean.NewsCollectionBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */
@SuppressLint("ValidFragment")
public class MyNewsCollectionFragment extends BaseFragment {
        /**
         * Backing list for the adapter. It is only changed in place with clear and addAll, so the
         * adapter built in initView keeps seeing the same object.
         */
        private List<NewsCollectionBean.DataBean> collectionList = new ArrayList<>();
    private Dialog dialog;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private int page = 1;
    private CommonAdapter<NewsCollectionBean.DataBean> recordsBeanCommonAdapter;
    /**
     * 1 selects the education collection endpoint in download(). In the click handler, 0 opens the
     * news detail pages and any other value opens WebEduViewActivity.
     */
    int type;

    /**
     * Takes the list type. The ValidFragment lint check, which flags fragments with non-default
     * constructors, is suppressed on the class.
     */
    public MyNewsCollectionFragment(int type) {
        super();
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newscollection;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void initView(View view) {

        // The handler fills collectionList and then calls notifyDataSetChanged, so each row is
        // bound from that list.
        recordsBeanCommonAdapter = new CommonAdapter<NewsCollectionBean.DataBean>(mContext, collectionList, R.layout.item_indexnews) {

            @Override
            public void convert(ViewHolder holder, int position, NewsCollectionBean.DataBean newsInfoBean) {
                holder.setText(R.id.title, newsInfoBean.getTitle() == null ? "" : newsInfoBean.getTitle());
                // The second line is the source, two spaces, then publishTime formatted by
                // MyUtil.getCurrentY_M_d.
                holder.setText(R.id.time, newsInfoBean.getSource() + "  " + MyUtil.getCurrentY_M_d(newsInfoBean.getPublishTime()));
                Glide.with(getContext()).load(newsInfoBean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        listView.setAdapter(recordsBeanCommonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // For type 0 the URL depends on the row. isPic 0 with lectureType 1 gives the
                // picture article page, isPic 0 with any other lectureType gives the video page,
                // and any non-zero isPic gives the group page with the user token. For example, id
                // 42 with isPic 0 and lectureType 1 yields H5_ARTICLEPICDETAILS + "id=42".
                if (type == 0) {
                    if (collectionList.get(position).getIsPic() == 0) {
                        if (collectionList.get(position).getLectureType() == 1) {
                            intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + collectionList.get(position).getId());
                        } else {
                            intent.putExtra("url", ApiUrl.H5_ARTICLEVIDEODETAILS + "id=" + collectionList.get(position).getId());
                        }
                    } else {
                        intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + collectionList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                        intent.putExtra("isPic", 1);
                    }
                } else {
                    // Any type other than 0 discards the WebViewActivity intent and opens
                    // WebEduViewActivity with the education URL and token instead.
                    intent = new Intent(mContext, WebEduViewActivity.class);
                    intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + collectionList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                }
                // These extras go onto whichever intent was chosen above, so every row click
                // carries id, title, photo and type 1.
                intent.putExtra("id", collectionList.get(position).getId());
                intent.putExtra("title", collectionList.get(position).getTitle());
                intent.putExtra("photo", collectionList.get(position).getPhoto());
                intent.putExtra("type", 1);//消息来源
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntEvent() {
        // BOTH enables pulling down and pulling up, and the two listeners below behave the same.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                // After a 2000 ms delay this reloads from page 1. isDownload is set only after
                // download() returns, so it governs later calls rather than this one.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pulling up also resets page to 1, so it reloads the first page rather
                        // than fetching a next one.
                        page=1;
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }
        });
    }

    /**
     * Set by the pull listeners and cleared by both network callbacks. While true, download() only
     * closes the dialog and ends the refresh animation.
     */
    private boolean isDownload;

    @Override
    protected void download() {
        // Ending the refresh here keeps the pull view from staying in its refreshing state when no
        // request is started.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            scrollView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        // The request is sent with an empty parameter map; only the endpoint differs by type.
        HashMap<String, Object> map = new HashMap<>();
        // One fresh Message per call, filled in by whichever callback runs, since a Message
        // already queued cannot be sent again.
        final Message msg = new Message();
        String url = ApiUrl.USERINFO_MYNEWSCOLLECTLIST;
        if (type == 1) {
            url = ApiUrl.USERINFO_MYNEWSCOLLECTLIST_EDU;//教育咨询
        }
        NetConnectionUtil.netRequest(map, url, mContext, dialog, new INetCallBack() {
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
                isDownload = false;
            }
        });

    }

    /**
     * Bound to the looper of the thread that creates the fragment. what 0 means request failure
     * and what 1 carries the JSON string.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    try {
                        NewsCollectionBean newsCollectionBean = new Gson().fromJson((String) msg.obj, NewsCollectionBean.class);
                        // A code of 0 marks success. Any other code shows the server's message and
                        // leaves the list untouched.
                        if (newsCollectionBean.getCode() == 0) {
                            // On page 1 old items are removed first, so a refresh replaces the
                            // list instead of appending duplicates.
                            if (page == 1)
                                collectionList.clear();
                            // Non-empty data hides the empty-state view and appends. Empty data on
                            // page 1 shows that view; on a later page it steps page back and shows
                            // a no-more-data toast.
                            if (newsCollectionBean.getData().size() != 0) {
                                if (view_no_data.isShown())
                                    view_no_data.setVisibility(View.GONE);
                                collectionList.addAll(newsCollectionBean.getData());
                            } else {
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    --page;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Runs after every successful parse, including an empty first page, so
                            // cleared rows disappear from the list.
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(newsCollectionBean.getMessage());
                        }
                    } catch (Exception e) {
                    }

                    break;
            }


        }
    };

}
