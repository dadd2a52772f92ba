/*
 * Shows one column's articles as a paged list under a banner, inside a scroll view that refreshes
 * on pull-down and loads more on pull-up. onResume and both pull tasks call download, which sends
 * columnId, page and a pageSize of 10 to the server. The callback posts the response to the
 * Handler, which parses it, then either resets the list and rebuilds the banner for page 1 or
 * appends later pages. The fields page and isDownload are shared across these paths: page selects
 * what is requested, and isDownload, set by a pull task and cleared by the callback, turns
 * download into a no-op while a request is pending.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.bean.CustomData;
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
import com.telnenia.xningmedia.widget.CustomListView;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教育宝典界面
 */
@SuppressLint("ValidFragment")
public class EducationFragment extends BaseFragment {
    /**
     * Set to pull both ways in inntEvent, and each handler outcome calls onRefreshComplete on it
     * so its spinner stops.
     */
    @BindView(R.id.scrollView)//刷新
            PullToRefreshScrollView scrollView;
    @BindView(R.id.bn_education)
    Banner banner;
    @BindView(R.id.listView)//列表
            CustomListView listView;
    /**
     * True from the moment a pull task has called download until the network callback returns;
     * while true, download only ends the refresh and the pull tasks leave page unchanged. Calls
     * from onResume never set it.
     */
    private boolean isDownload;
    /**
     * The same list instance is given to the adapter, so it is changed in place and then announced
     * with notifyDataSetChanged; item clicks index it by position.
     */
    private List<EducationListBean.DataBean.RecordsBean> recommendBeanList = new ArrayList<>();
    private List<EducationListBean.OtherBean> bannerList = new ArrayList<>();
    private CommonAdapter<EducationListBean.DataBean.RecordsBean> recordsBeanCommonAdapter;
    /**
     * One-based page sent as currentPage; it is reset to 1 on refresh and resume, raised by
     * pull-up, and lowered again when a later page fails or comes back empty.
     */
    private int page = 1;//当前页
    /**
     * Created on the first download and kept for later requests; it is handed to netRequest and
     * dismissed by the handler.
     */
    private Dialog dialog;
    @BindView(R.id.iv_middle)
    ImageView iv_middle;

    /**
     * @param id         栏目的id
     * @param columnName (暂无作用)
     */
    public EducationFragment(int id, String columnName) {
        this.id = id;
        this.columnName = columnName;
    }

    int id;
    String columnName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_education;
    }

    @Override
    protected void innt() {

    }

    /**
     * Receives what 0 for a failed request and what 1 with the raw response string in obj; both
     * cases dismiss the loading dialog and end the pull refresh first.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 联网失败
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
                    LogUtil.showLogE("回调的值(新闻列表)(" + id + ");" + msg.obj);
                    try {
                        // Parsing and the list updates share one try, so malformed JSON, a null
                        // data or records field, or any other exception lands in the empty catch
                        // and leaves the list and page as they were.
                        EducationListBean ebean = new Gson().fromJson((String) msg.obj, EducationListBean.class);
                        if (ebean.getCode() == 0) {
                            // A first-page result replaces the list instead of appending to it,
                            // and also rebuilds the banner from the other field.
                            if (page == 1) {
                                recommendBeanList.clear();
                                initBanner(ebean.getOther());
                            }
                            // An empty later page undoes its page step: with page at 3 and no
                            // records, page goes back to 2 and the next pull-up asks for 3 again.
                            // An empty first page leaves the list cleared, with no message.
                            if (ebean.getData().getRecords().size() != 0) {
                                recommendBeanList.addAll(ebean.getData().getRecords());
                            } else {
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            recordsBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server's message and leaves the list,
                            // banner and page untouched.
                            ToastUtil.showText(ebean.getMessage());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        iv_middle.setVisibility(View.GONE);
        // If photo2 is empty, the item uses the single-image view iv_photo4. Otherwise it shows
        // the image group, with photo, photo2 and photo3 in iv_photo, iv_photo2 and iv_photo3.
        recordsBeanCommonAdapter = new CommonAdapter<EducationListBean.DataBean.RecordsBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
            @Override
            public void convert(ViewHolder holder, int position, EducationListBean.DataBean.RecordsBean records) {
                // A null title is shown as empty text, and the next line joins source and the
                // formatted publishTime with two spaces between them.
                holder.setText(R.id.title, records.getTitle() == null ? "" : records.getTitle());
                holder.setText(R.id.time, records.getSource() + "  " + MyUtil.getCurrentY_M_d(records.getPublishTime()));
                Glide.with(mContext).load(records.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                if (TextUtils.isEmpty(records.getPhoto2())) {
                    holder.setTextGone(R.id.layout_img);
                    holder.setTextVisible(R.id.iv_photo4);
                    Glide.with(mContext).load(records.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                } else {
                    holder.setTextGone(R.id.iv_photo4);
                    holder.setTextVisible(R.id.layout_img);
                    Glide.with(mContext).load(records.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                    Glide.with(mContext).load(records.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                    Glide.with(mContext).load(records.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                }
            }
        };
        listView.setAdapter(recordsBeanCommonAdapter);
        scrollView.getRefreshableView().smoothScrollTo(0, 0);//初始化时让scrollView滚动到顶部
        //跳转到详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // Builds the detail address from H5_EDUCATION, the article id and the user's
                // access token; position is used directly as an index into recommendBeanList,
                // matching the adapter's order.
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + recommendBeanList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                // Only list items send type 1; banner taps start the same activity without it.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntEvent() {
        // BOTH enables the pull-down and pull-up callbacks below, and each one waits 2000 ms
        // before acting.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page counter changes inside the delayed task, 2000 ms later. A pull while a
                // request is pending keeps the page: download() then only ends it.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDownload)
                            page = 1;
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
                        // Pull-up advances the page only when no request is pending, so page 2
                        // becomes 3 and download asks for currentPage 3.
                        if (!isDownload)
                            page++;//页码+1
                        download();
                        isDownload = true;
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void download() {
        // A pull that arrives while its earlier request is pending only stops the refresh spinner
        // here, so one pull cannot start a second request.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        }
        Map<String, Object> params = new HashMap<>();// 配置查询项的map集合
        params.put("columnId", id);//栏目id
        params.put("currentPage", page);//页数
        params.put("pageSize", 10);//每页显示的条目
        // One Message per request, filled by whichever callback fires and sent once to the
        // handler.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(params, ApiUrl.findwisdomEducationList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int backCode) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after the message is queued, which lets the next pull or resume start a
                // new request.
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
     * Called only for a successful first page. It copies the server list into bannerList, turns
     * each entry into a CustomData of photo, title and false, rebuilds the indicators to match,
     * and restarts the auto-playing banner with those pages.
     */
    public void initBanner(final List<EducationListBean.OtherBean> mBannerList) {
        LogUtil.showLogE("初始化轮播");
        bannerList.clear();
        arrList.clear();
        bannerList.addAll(mBannerList);
        for (int x = 0; x < bannerList.size(); x++) {
            CustomData customData = new CustomData(bannerList.get(x).getPhoto(), bannerList.get(x).getTitle(), false);
            arrList.add(customData);
        }
        initIndicator(arrList);
        banner.setAutoPlay(true)
                .setPages(arrList, new CustomViewHolder())
                .setBannerStyle(0)
                .start();
        //注册 ViewPager.OnPageChangeListener，监听 ViewPager 的滑动，切换图片指示器的状态
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Adding the size before the modulo maps positions into range: position 5 with
                // three pages gives (5 + 3) % 3 = 2, and position -1 also gives 2. The old dot is
                // cleared and the new one selected.
                indicatorImages.get((lastPosition + arrList.size()) % arrList.size()).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((position + arrList.size()) % arrList.size()).setImageResource(mIndicatorSelectedResId);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // Uses the list passed to this call, captured by the listener, so a tap indexes
                // the banner data that built these pages.
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + mBannerList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", mBannerList.get(position).getId());
                intent.putExtra("title", mBannerList.get(position).getTitle());
                intent.putExtra("photo", mBannerList.get(position).getPhoto());
                startActivity(intent);
            }
        });
    }

    private int mIndicatorSelectedResId = R.mipmap.icon_ellipse;//选中状态
    private int mIndicatorUnselectedResId = R.mipmap.icon_circular;//未选中状态
    private int lastPosition = 0; //记录上一次点的位置
    ArrayList<CustomData> arrList = new ArrayList<>();//轮播图数据容器
    private List<ImageView> indicatorImages = new ArrayList<>();

    private void initIndicator(ArrayList<CustomData> resArray) {
        // Cleared first so there is exactly one indicator per banner page after a rebuild; the
        // first starts selected and the rest unselected.
        indicatorImages.clear();
        for (int count = 0; count < resArray.size(); count++) {
            // 添加indicatorImage
            ImageView indicatorImage = new ImageView(mContext);
            indicatorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (count == 0) {
                indicatorImage.setImageResource(mIndicatorSelectedResId);
            } else {
                indicatorImage.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(indicatorImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, from page 1, unless a pull's request is pending.
        if (!isDownload)
            page = 1;
        download();
    }
}
