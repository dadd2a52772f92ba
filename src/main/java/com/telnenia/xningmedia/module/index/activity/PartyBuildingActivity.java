/*
 * Shows a banner carousel of top items above a scrollable list of articles from the same column,
 * and opens a web page for whichever item the user taps. Two requests to the same endpoint, one of
 * them asking only for top items, report back through a single Handler: message 0 for failure, 1
 * for the list and 2 for the banner. The handler parses each reply into a LoiterBean, then either
 * refills the article list and refreshes its adapter or rebuilds the banner. Pulling down on the
 * scroll view resets page to 1 and repeats the list request.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.CustomViewHolder;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.CustomData;
import com.telnenia.xningmedia.module.index.bean.HeadBean;
import com.telnenia.xningmedia.module.index.bean.LoiterBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.CustomListView;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBuildingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.bn_education)//广告轮播条
            Banner banner;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;

    CommonAdapter<HeadBean> adapter;
    List<HeadBean> list = new ArrayList<>();

    /**
     * Loading dialog created in download; both requests pass it to NetConnectionUtil, and every
     * handler case dismisses it.
     */
    private Dialog dialog;
    /**
     * While true, download returns at once after ending the refresh animation instead of sending
     * another request.
     */
    private boolean isDownload;
    private CommonAdapter<LoiterBean.DataBean> recommendAdapter;
    /**
     * Backs the article list; the item-click listener uses click positions as indexes into it.
     */
    private List<LoiterBean.DataBean> recommendBeanList = new ArrayList<>();
    private List<LoiterBean.DataBean> bannerList = new ArrayList<>();
    /**
     * Page number of the list. A pull-down sets it to 1, and a reply that carries no items while
     * it is above 1 steps it back by one.
     */
    private int page = 1;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure of either request: close the dialog and the refresh animation, then show
                // a network-error toast.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    scrollView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    try {
                        // Any exception here, including one from a reply whose data list is null,
                        // lands in the catch below and shows a parse-error toast instead of
                        // crashing.
                        LoiterBean loiterBean = new Gson().fromJson((String) msg.obj, LoiterBean.class);
                        // Code 0 marks success; any other code shows the server's msg text.
                        if (loiterBean.getCode() == 0) {
                            // On page 1 the old items are dropped so the reply replaces them; on
                            // later pages the reply is appended. For example, with page 2 and an
                            // empty reply, page goes back to 1 and a no-more-data toast appears.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (loiterBean.getData().size() != 0) {
                                recommendBeanList.addAll(loiterBean.getData());
                            } else {
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            if (!loiterBean.getData().isEmpty()) {
                                LogUtil.showLogE("rrr===" + loiterBean.getData().get(0).getTitle());
                            }
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(loiterBean.getMsg());
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("解析异常");
                    }
                    break;
                // Banner reply: the same parsing and paging rules as case 1, except that a
                // non-empty data list rebuilds the carousel through initBanner(List) instead of
                // filling the article list.
                case 2:
                    scrollView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    try {
                        LoiterBean loiterBean = new Gson().fromJson((String) msg.obj, LoiterBean.class);
                        if (loiterBean.getCode() == 0) {
                            if (page == 1) {
                                bannerList.clear();
                            }
                            if (loiterBean.getData().size() != 0) {
                                initBanner(loiterBean.getData());

                            } else {
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            if (!loiterBean.getData().isEmpty()) {
                                LogUtil.showLogE("rrr===" + loiterBean.getData().get(0).getTitle());
                            }
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showText(loiterBean.getMsg());
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("解析异常");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partybuiding;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("智慧党建");
    }

    @Override
    protected void innt() {


    }

    @Override
    protected void initView() {
        // Each row shows the title, or an empty string if it is null, then the source and the
        // formatted publish time separated by two spaces. It hides layout_img, shows iv_photo4 and
        // loads the item's photo into it with Glide.
        recommendAdapter = new CommonAdapter<LoiterBean.DataBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
            @Override
            public void convert(ViewHolder holder, int position, LoiterBean.DataBean bean) {
                holder.setText(R.id.title, bean.getTitle() == null ? "" : bean.getTitle());
                holder.setText(R.id.time, bean.getSource() + "  " + MyUtil.getCurrentY_M_d(bean.getPublishTime()));

                holder.setTextGone(R.id.layout_img);
                holder.setTextVisible(R.id.iv_photo4);
                Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));

            }

        };
        listView.setAdapter(recommendAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes recommendBeanList. For an item with id 57 the url is
                // ApiUrl.H5_EDUCATION followed by "id=57&isApp=1"; the title, the id and type 1 go
                // along as extras.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + recommendBeanList.get(position).getId() + "&isApp=1");
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("type", 1);

                startActivity(intent);
            }
        });
        // Requests the banner items; the reply comes back as message 2.
        initBanner();
    }

    @Override
    protected void inntEvent() {
        // BOTH enables pull-down and pull-up. Only pull-down loads data; pull-up just ends its own
        // refresh at once.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                // After a 2000 ms delay, restart from page 1 and reload the list.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        download();
                        isDownload = false;

                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                scrollView.onRefreshComplete();
            }
        });

    }

    @Override
    protected void download() {
        // Skip the request while isDownload is true, but still end the refresh animation so the
        // pull gesture does not stay stuck.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        // Kept in the field so the handler can dismiss it and initBanner can pass it along.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // columnId 12 selects the column for both the list request and the banner request.
        map.put("columnId", 12);

        // One Message per request. The callback fills in what and obj and then sends it; what 1
        // routes the reply to the list branch.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EDUCATION_FINDINFOLIST, mContext, dialog, new INetCallBack() {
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

    private void initBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", 12);
        // istop 1 narrows the same query to top items for the carousel.
        map.put("istop", 1);

        final Message msg = new Message();
        // Passes whatever the dialog field holds at this moment, which is null until download has
        // run once.
        NetConnectionUtil.netRequest(map, ApiUrl.EDUCATION_FINDINFOLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String response) {
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }


    /**
     * Both lists are rebuilt together in initBanner(List), with one entry per item in the same
     * order, so a banner page position indexes bannerData directly.
     */
    List<LoiterBean.DataBean> bannerData = new ArrayList<>();
    ArrayList<CustomData> arrList = new ArrayList<>();


    /**
     * Creates one indicator ImageView per page, with the first marked selected and the rest
     * unselected, and stores them in indicatorImages for the page-change listener to update.
     * Clearing first keeps a rebuilt banner from leaving extra entries.
     */
    private void initIndicator(ArrayList<CustomData> pages) {
        indicatorImages.clear();
        for (int i = 0; i < pages.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            //将所有的ImageView添加进数组中，监听的时候使用
            indicatorImages.add(imageView);
        }
    }


    /* 指示器描述 */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /* 指示器被选中的资源文件 */
    private int mIndicatorSelectedResId = R.mipmap.icon_ellipse;
    /* 指示器没有选中的资源文件 */
    private int mIndicatorUnselectedResId = R.mipmap.icon_circular;
    /* 指示器的位置 */
    private int lastPosition = 0;

    /**
     * Within this class it is called only from the banner branch after a non-empty check, so
     * arrList.size() is at least 1 in the modulo below. It copies the items into bannerData, wraps
     * each photo and title as a CustomData page, rebuilds the indicators and starts an
     * auto-playing banner.
     */
    public void initBanner(List<LoiterBean.DataBean> mList) {
        LogUtil.showLogE("初始化轮播");
        bannerData.clear();
        arrList.clear();
        bannerData.addAll(mList);
        for (int i = 0; i < bannerData.size(); i++) {
            CustomData customData = new CustomData(bannerData.get(i).getPhoto(), bannerData.get(i).getTitle(), false);
            arrList.add(customData);
        }

        initIndicator(arrList);//初始化 指示器
        banner.setAutoPlay(true)
                .setPages(arrList, new CustomViewHolder())
                .setBannerStyle(0)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Adding arrList.size() before taking % keeps the index non-negative for positions
            // down to minus the page count and wraps larger ones. With 3 pages, position 3 maps to
            // (3 + 3) % 3 = 0 and position -1 maps to 2. lastPosition lets the previously selected
            // indicator be reset.
            @Override
            public void onPageSelected(int position) {
                //表示在这个方法中,监听该方法就知道当前ViewPager到那张图片了
                //只要将这个index的图片的状态改变就可以了,这里我是先将上一个index的状态恢复
                //再将当前的index状态修改
                indicatorImages.get((lastPosition + arrList.size()) % arrList.size()).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((position + arrList.size()) % arrList.size()).setImageResource(mIndicatorSelectedResId);
                lastPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // position indexes bannerData, which matches the order of the banner pages. Unlike
                // a list click, this also sends the photo as an extra.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + bannerData.get(position).getId() + "&isApp=1");
                intent.putExtra("title", bannerData.get(position).getTitle());
                intent.putExtra("id", bannerData.get(position).getId());
                intent.putExtra("photo", bannerData.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // With only one item, a plain click listener on the banner view also opens that item's
        // page.
        if (bannerData.size() == 1) {
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + bannerData.get(0).getId() + "&isApp=1");
                    intent.putExtra("title", bannerData.get(0).getTitle());
                    intent.putExtra("id", bannerData.get(0).getId());
                    intent.putExtra("photo", bannerData.get(0).getPhoto());
                    intent.putExtra("type", 1);
                    startActivity(intent);

                }
            });
        }
    }
}
