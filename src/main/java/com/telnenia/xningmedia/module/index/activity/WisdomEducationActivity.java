/*
 * Shows an education screen with three parts: a six-tile grid of shortcuts to other screens, an
 * auto-playing image banner, and a list of recommended articles. The banner and the list are both
 * filled from one network reply. download() shows a loading dialog and sends the request, then
 * hands the raw reply, or a failure, to handler as a Message. handler parses the reply, rebuilds
 * the banner through initBanner and refreshes the list adapter. The page counter and the
 * isDownload flag are shared by download(), the pull-to-refresh listener and handler. Tapping a
 * banner slide or a list row opens WebEduViewActivity with a URL built from the item id and the
 * user token.
 */
package com.telnenia.xningmedia.module.index.activity;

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
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.CustomData;
import com.telnenia.xningmedia.module.index.bean.HeadBean;
import com.telnenia.xningmedia.module.index.bean.IndexBean;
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
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WisdomEducationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.bn_education)
    Banner banner;
    @BindView(R.id.gridView)
    SodukuGridView sodukuGridView;
    CommonAdapter<HeadBean> adapter;
    /**
     * Grid tiles in display order; the grid click handler reads this list by position, so
     * reordering the tiles changes which extras are sent.
     */
    List<HeadBean> list = new ArrayList<>();
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    private CommonAdapter<IndexBean.DataBean.RecommendBean> recommendAdapter;
    /**
     * Backs recommendAdapter and the row click handler; handler changes it in place and then
     * notifies the adapter.
     */
    private List<IndexBean.DataBean.RecommendBean> recommendBeanList = new ArrayList<>();
    /**
     * A value of 1 means the first page: a reply that arrives while page is 1 clears the list
     * before adding the new items.
     */
    private int page = 1;
    private boolean isDownload;
    /**
     * The loading dialog from the latest download(); handler dismisses whichever dialog is stored
     * here.
     */
    private Dialog dialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    scrollView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    try {
                        // The dialog and the refresh spinner are closed before this try. A parse
                        // failure, such as bad JSON or missing data, is dropped and leaves the
                        // list unchanged, but the screen is never left showing a spinner.
                        IndexBean bean = new Gson().fromJson((String) msg.obj, IndexBean.class);
                        if (bean.getCode() == 0) {
                            // Only page 1 clears the list, so later pages are appended to it.
                            if (page == 1) recommendBeanList.clear();
                            if (bean.getData().getRecommendList().size() != 0) {
                                recommendBeanList.addAll(bean.getData().getRecommendList());
                            } else {
                                // An empty reply on a later page steps page back, so the next load
                                // asks for the same page again. An empty reply on page 1 just
                                // leaves the list cleared.
                                if (page != 1) {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // The banner is rebuilt on every reply with code 0, whatever the page.
                            initBanner(bean.getData().getCarousleList());
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server's message and leaves the list as it
                            // was.
                            ToastUtil.showText(bean.getMsg());
                        }
                    } catch (Exception e) {
                        // 解析异常时忽略
                    }

                    break;
            }

        }
    };


    @Override
    protected void initView() {
        recommendAdapter = new CommonAdapter<IndexBean.DataBean.RecommendBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
            @Override
            public void convert(ViewHolder holder, int position, IndexBean.DataBean.RecommendBean bean) {
                // A null title is shown as an empty string.
                holder.setText(R.id.title, bean.getTitle() == null ? "" : bean.getTitle());
                holder.setText(R.id.time, bean.getSource() + "  " + MyUtil.getCurrentY_M_d(bean.getPublishTime()));
                // The row layout depends on photo3. If it is empty, only the large iv_photo4 is
                // shown, loaded from photo. Otherwise the three-image row is shown, with photo,
                // photo2 and photo3.
                if (TextUtils.isEmpty(bean.getPhoto3())) {
                    holder.setTextGone(R.id.layout_img);
                    holder.setTextVisible(R.id.iv_photo4);
                    Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                } else {
                    holder.setTextGone(R.id.iv_photo4);
                    holder.setTextVisible(R.id.layout_img);
                    Glide.with(mContext).load(bean.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                    Glide.with(mContext).load(bean.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                    Glide.with(mContext).load(bean.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));

                }
            }
        };
        listView.setAdapter(recommendAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // The URL reads H5_EDUCATION + "id=<id>&access_token=<token>". The clicked
                // position indexes recommendBeanList directly.
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + recommendBeanList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void innt() {
        inntGridView();
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("智慧教育");
    }

    @Override
    protected void inntEvent() {
        sodukuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the Intent stored in the HeadBean itself, so the extra below is written
                // onto it and overwritten on each tap.
                Intent intent = list.get(position).getIntent();
                // Tiles 1 and 2 both open EduNewsTabActivity, and "type" tells them apart: index 1
                // sends 2 and index 2 sends 1. The other tiles send no type.
                if (position == 1 || position == 2)
                    intent.putExtra("type", position == 2 ? 1 : 2);
                startActivity(intent);
            }
        });
        // Both pull gestures are enabled, but a pull-up only ends the refresh at once, so this
        // listener never loads a further page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Waits 2 seconds, then resets page and reloads. If a load is still running,
                // download() only ends the refresh.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        download();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the six tiles. Index 2 opens the same screen as index 1 and is told apart only by the
     * extra added on click.
     */
    private void inntGridView() {
        HeadBean onlineEducation = new HeadBean("在线教育", new Intent(mContext, OnlineEducationActivity.class), R.mipmap.inculcate_icon02, "");
        HeadBean eduNews = new HeadBean("教育动态", new Intent(mContext, EduNewsTabActivity.class), R.mipmap.inculcate_icon03, "");
        HeadBean campusHeadlines = new HeadBean("校园头条", new Intent(mContext, EduNewsTabActivity.class), R.mipmap.inculcate_icon04, "");
        HeadBean artTraining = new HeadBean("才艺培训", new Intent(mContext, ArtTrainingActivity.class), R.mipmap.inculcate_icon05, "");
        HeadBean famousSchoolAndTeacher = new HeadBean("名师名校", new Intent(mContext, FamousSchoolAndTeacherActivity.class), R.mipmap.inculcate_icon06, "");
        HeadBean specialEducation = new HeadBean("专项教育", new Intent(mContext, SpecialEducationActivity.class), R.mipmap.inculcate_icon07, "");
        list.add(onlineEducation);
        list.add(eduNews);
        list.add(campusHeadlines);
        list.add(artTraining);
        list.add(famousSchoolAndTeacher);
        list.add(specialEducation);
        adapter = new CommonAdapter<HeadBean>(mContext, list, R.layout.item_indexle_head) {
            @Override
            public void convert(ViewHolder holder, int position, HeadBean bean) {
                // Only the icon is drawn in each tile; the title and the Intent are not shown.
                holder.setImageResource(R.id.iv, bean.getRes());
            }
        };
        sodukuGridView.setAdapter(adapter);
    }


    //下载数据
    @Override
    protected void download() {
        // Ending the refresh here keeps a pull gesture from hanging while the earlier request
        // finishes.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        // The dialog is shown before the request and is also passed to netRequest.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        HashMap<String, Object> map = new HashMap<>();
        // One Message is created per call and filled by whichever callback fires.
        Message msg = new Message();
        // Every load, the first included, counts as running until its reply: a pull meanwhile is turned away.
        isDownload = true;
        NetConnectionUtil.netRequest(map, ApiUrl.EDUCATION_FINDLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // The flag is cleared only after the message is queued, so the next load can
                // start.
                isDownload = false;
            }

            @Override
            public void onResponse(String result) {
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }


    //轮播  Banner
    List<IndexBean.DataBean.CarousleBean> bannerList = new ArrayList<>();
    ArrayList<CustomData> arrList = new ArrayList<>();

    /**
     * banner 的 图片指标的图片
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Banner选中的图片示例
     */
    private int mIndicatorSelectedResId = R.mipmap.icon_ellipse;
    /**
     * Banner未选中的图片示例
     */
    private int mIndicatorUnselectedResId = R.mipmap.icon_circular;
    /**
     * The last page reported by onPageSelected, kept so that page's indicator can be switched back
     * to unselected.
     */
    private int lastPosition = 0;

    /**
     * Builds one ImageView per banner item into indicatorImages: the first shows the selected
     * drawable and the rest the unselected one. onPageSelected later swaps the drawables by index.
     */
    private void initIndicator(ArrayList<CustomData> list) {
        indicatorImages.clear();
        for (int i = 0; i < list.size(); i++) {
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
            indicatorImages.add(imageView);
        }
    }

    /**
     * 轮播
     */
    public void initBanner(List<IndexBean.DataBean.CarousleBean> list) {
        LogUtil.showLogE("初始化轮播");
        // Both lists are cleared before refilling, so each reply replaces the banner contents
        // instead of adding to them.
        bannerList.clear();
        arrList.clear();
        bannerList.addAll(list);
        for (int i = 0; i < bannerList.size(); i++) {
            // Each slide pairs a carousel photo with its title.
            CustomData customData = new CustomData(bannerList.get(i).getPhoto(), bannerList.get(i).getTitle(), false);
            arrList.add(customData);
        }
        initIndicator(arrList);

        // Replaces the pages with arrList, drawn through CustomViewHolder, and starts auto-play.
        banner.setAutoPlay(true)
                .setPages(arrList, new CustomViewHolder())
                .setBannerStyle(0)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are wrapped modulo the item count. For example, with 3 items position
                // 4 maps to (4 + 3) % 3 = 1. The old indicator is cleared before the new one is
                // set.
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
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                intent.putExtra("url", ApiUrl.H5_EDUCATION + "id=" + bannerList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", bannerList.get(position).getId());
                intent.putExtra("title", bannerList.get(position).getTitle());
                intent.putExtra("photo", bannerList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Supplies the view ids that the binding class looks up.
        return R.layout.activity_wisdom_education;
    }

}
