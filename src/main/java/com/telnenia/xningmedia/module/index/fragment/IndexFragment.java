/*
 * Builds the home screen. It shows a pull-to-refresh page with an image carousel and its own dot
 * indicator, an ad image, a horizontal column menu, a grid of feature icons and a list of
 * recommended articles. download() starts four network requests: index data, ad, column list and
 * icon list. Their callbacks only post Messages to the shared handler, with what set to 1 to 4, or
 * to 0 on failure, so all JSON parsing and view updates happen in handleMessage. The one loading
 * dialog made in download() goes to every request and is dismissed by every handled message. Taps
 * on rows, banner pages, the ad, menu items and icons turn the bound bean data into Intents.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.CustomViewHolder;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.activity.GraphXingNingActivity;
import com.telnenia.xningmedia.module.index.activity.NewsActivity;
import com.telnenia.xningmedia.module.index.activity.PartyBuildingActivity;
import com.telnenia.xningmedia.module.index.activity.SearchActivity;
import com.telnenia.xningmedia.module.index.activity.VideoActivity;
import com.telnenia.xningmedia.module.index.activity.VideoRecommendListActivity;
import com.telnenia.xningmedia.module.index.activity.WisdomEducationActivity;
import com.telnenia.xningmedia.module.index.adapter.IndexMenuAdapter;
import com.telnenia.xningmedia.module.index.bean.AdBean;
import com.telnenia.xningmedia.module.index.bean.ColumnListBean;
import com.telnenia.xningmedia.module.index.bean.CustomData;
import com.telnenia.xningmedia.module.index.bean.HeadBean;
import com.telnenia.xningmedia.module.index.bean.IndexBean;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.module.index.bean.InitializeBean;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.LoiterActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.AppConfigUtil;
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
import java.util.Map;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.svNewsList)
    PullToRefreshScrollView svNewsList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gridView)
    SodukuGridView sodukuGridView;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tv_line)
    TextView tv_line;

    /**
     * Adapter for the icon grid, rebuilt on every initGridView call, so each icon response
     * replaces the whole grid.
     */
    private CommonAdapter<HeadBean> adapter;
    CommonAdapter<IndexBean.DataBean.RecommendBean> recommendAdapter;
    /**
     * Backing list for the recommended-article rows. It is replaced by reference when an index
     * response arrives, and the row click listener in initView reads this field at click time, so
     * a row position always indexes the newest list.
     */
    List<IndexBean.DataBean.RecommendBean> recommendBeanList = new ArrayList<>();
    /**
     * Set true when a pull refresh starts, and set back to false by the index and ad callbacks on
     * both success and failure.
     */
    private boolean isDownload;
    private ArrayList<InitializeBean.DataBean> arrayList;
    /**
     * Icon data reused across refreshes; it is cleared before being refilled so a second response
     * does not append its icons after the first set.
     */
    ArrayList<IndexIconBean.DataBean> dataBeans = new ArrayList<>();
    Dialog dialog;//加载对话框
    /**
     * Created as a field, so it binds to the looper of the thread that constructs the fragment;
     * messages posted from network callbacks are handled on that thread, where touching views is
     * allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what codes: 0 any request failed, 1 index data, 2 ad, 3 column menu, 4 grid icons.
            // Each request sends exactly one of these per call.
            switch (msg.what) {
                // Sent by whichever request fails, so a refresh where several requests fail shows
                // this toast once per failure.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    // Ends the pull-to-refresh animation; only the failure and index-data branches
                    // do this, since the index request is the one a pull refresh waits on.
                    svNewsList.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    svNewsList.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    try {
                        // A JSON or null-field error falls into the empty catch below, which
                        // leaves the previous banner and list on screen.
                        IndexBean indexBean = new Gson().fromJson((String) msg.obj, IndexBean.class);
                        // Code 0 is the only value treated as success; any other code shows the
                        // server's message.
                        if (indexBean.getCode() == 0) {
                            initBanner(indexBean.getData().getCarousleList());
                            // The new list replaces the field rather than being copied in, and a
                            // fresh adapter wraps it so the list view and click handler see the
                            // same object.
                            recommendBeanList = indexBean.getData().getRecommendList();
                            recommendAdapter = new CommonAdapter<IndexBean.DataBean.RecommendBean>(mContext, recommendBeanList, R.layout.item_indexnews3) {
                                        @Override
                                        public void convert(ViewHolder holder, int position, IndexBean.DataBean.RecommendBean item) {
                                            // A null title is shown as an empty string instead of
                                            // the text "null".
                                            holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                                            // Source and formatted publish time share one line,
                                            // joined by two spaces.
                                            holder.setText(R.id.time, item.getSource() + "  " + MyUtil.getCurrentY_M_d(item.getPublishTime()));
                                            // An empty photo3 selects the single-image row: the
                                            // three-image layout is hidden and only photo is
                                            // loaded into iv_photo4. Otherwise the single image is
                                            // hidden and photo, photo2 and photo3 fill the three
                                            // slots. photo2 is not checked on its own.
                                            if (TextUtils.isEmpty(item.getPhoto3())) {//单图
                                                //gone LinearLayout
                                                holder.setTextGone(R.id.layout_img);
                                                //让iv_photo4visible
                                                holder.setTextVisible(R.id.iv_photo4);
                                                Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));
                                            } else {//三图
                                                //让iv_photo4 Gone
                                                holder.setTextGone(R.id.iv_photo4);
                                                //让LinearLayout visible
                                                holder.setTextVisible(R.id.layout_img);
                                                //LinearLayout中设置图片
                                                Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                                                Glide.with(mContext).load(item.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                                                Glide.with(mContext).load(item.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                                            }
                                        }
                                    };
                            // Setting a new adapter replaces all existing rows rather than
                            // appending.
                            listView.setAdapter(recommendAdapter);
                            break;
                        } else {
                            ToastUtil.showText(indexBean.getMsg());
                            break;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("========" + msg.obj);
                    try {
                        // Parsed from the same handler thread; any parse or null error falls to
                        // the catch below and shows a server-data toast.
                        AdBean adBean = new Gson().fromJson((String) msg.obj, AdBean.class);
                        if (adBean.getCode() == 0) {
                            // Copied into a final local so the click lambda can use it; 1 means
                            // the ad may only be opened by a logged-in user.
                            final int isLogin = adBean.getData().getIsLogin();
                            Glide.with(mContext).load(adBean.getData().getAdsPic()).into(iv_ad);
                            // A new listener replaces the old one on each refresh, so a tap always
                            // uses the latest ad's link and login rule.
                            iv_ad.setOnClickListener(v -> {
                                // WebViewActivity is the default target. It is swapped for
                                // LoginActivity when login is required and the user is not logged
                                // in, and in that case no extras are added.
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                if (isLogin == 1) {
                                    if (!UserData.isLogin(mContext)) {
                                        intent = new Intent(mContext, LoginActivity.class);
                                    } else {
                                        intent.putExtra("title", adBean.getData().getAdsName());
                                        // The user's token is joined to the ad link with an "&"
                                        // separator, and type 2 is passed to the web screen.
                                        intent.putExtra("url", adBean.getData().getAdsLink() + "&token=" + UserData.getUserToken(mContext));
                                        intent.putExtra("type", 2);

                                    }
                                } else {
                                    // Ads that need no login get the same title, url-with-token
                                    // and type extras as the logged-in branch.
                                    intent.putExtra("title", adBean.getData().getAdsName());
                                    intent.putExtra("url", adBean.getData().getAdsLink() + "&token=" + UserData.getUserToken(mContext));
                                    intent.putExtra("type", 2);
                                }
                                startActivity(intent);
                            });

                            break;
                        } else {
                            ToastUtil.showText(adBean.getMsg());
                            break;
                        }
                    } catch (Exception e) {
                        ToastUtil.showText("服务器数据错误！");
                    }
                    break;
                case 3:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:()" + msg.obj);
                    try {
                        // The column list for the horizontal menu; errors here are only logged,
                        // with no toast.
                        ColumnListBean columnListBean = new Gson().fromJson((String) msg.obj, ColumnListBean.class);
                        if (columnListBean.getCode() == 0) {
                            List<ColumnListBean.DataBean> data = columnListBean.getData();
                            // A new horizontal LinearLayoutManager and adapter are installed on
                            // each response, so the menu always reflects the last reply.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyc.setLayoutManager(layoutManager);
                            // The theme colour string is handed to the adapter along with the
                            // column data.
                            IndexMenuAdapter myadapter = new IndexMenuAdapter(data, mContext, AppConfigUtil.getTheme(mContext));
                            recyc.setAdapter(myadapter);
                            myadapter.setOnItemClickListener(new IndexMenuAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(mContext, NewsActivity.class);
                                    // data is the effectively final local list that also backs the
                                    // adapter, so position indexes the same item the user tapped;
                                    // only the column id is passed to NewsActivity.
                                    intent.putExtra("id", data.get(position).getId());
                                    mContext.startActivity(intent);
                                }
                            });

                        } else {
                            ToastUtil.showText(columnListBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.showLogE("====" + e.getMessage());
                    }
                    break;
                case 4:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:(首页图标列表)" + msg.obj);
                    try {
                        // Icon list for the grid; only code 0 updates it.
                        IndexIconBean indexIconBean = new Gson().fromJson((String) msg.obj, IndexIconBean.class);
                        if (indexIconBean.getCode() == 0) {
                            LogUtil.showLogE("====" + indexIconBean.getData().size());
                            // Clearing the cache and the grid's animation happens only when
                            // earlier icons exist, that is, on a refresh after the first load.
                            if (dataBeans.size() > 0) {
                                dataBeans.clear();
                                sodukuGridView.clearAnimation();
                            }
                            dataBeans.addAll(indexIconBean.getData());
                            // The grid is rebuilt from the shared cache, so initGridView and its
                            // click lambda hold this same list object.
                            initGridView(dataBeans);
                        } else {
                            ToastUtil.showText(indexIconBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * bannerList, arrList and indicatorImages are kept parallel: index i in each refers to the
     * same carousel page. initBanner rebuilds all three together.
     */
    List<IndexBean.DataBean.CarousleBean> bannerList = new ArrayList<>();
    ArrayList<CustomData> arrList = new ArrayList<>();
    private List<ImageView> indicatorImages = new ArrayList<>();

    //轮播图
    private int mIndicatorSelectedResId = R.drawable.btn_background_rect_oval;
    private int mIndicatorUnselectedResId = R.drawable.btn_background_round;
    /**
     * Page index of the previously selected dot, so onPageSelected can reset it to the unselected
     * drawable.
     */
    private int lastPosition = 0;
    /**
     * Empty until innt reads the theme; empty means default resource colours and untinted dots are
     * used everywhere.
     */
    private String colorTheme = "";

    /**
     * Layout holding every bound view above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }


    /**
     * The row click listener is registered once. Because it reads recommendBeanList at click time,
     * it keeps working after each refresh replaces the list.
     */
    @Override
    protected void initView(View view) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // isPic 0 is an article. Its lectureType 2 opens the video detail page, and any
                // other type opens the picture detail page. isPic 1 is a gallery and also gets an
                // isPic extra. Any other isPic value adds no url. For example, a gallery item with
                // id 35 gets url H5_GROUPDETAIL + "id=35".
                if (recommendBeanList.get(position).getIsPic() == 0) {//文章
                    if (recommendBeanList.get(position).getLectureType() == 2) {
                        intent.putExtra("url", ApiUrl.H5_ARTICLEVIDEODETAILS + "id=" + recommendBeanList.get(position).getId());
                    } else {
                        intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + recommendBeanList.get(position).getId());
                    }
                } else if (recommendBeanList.get(position).getIsPic() == 1) {//图集
                    intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + recommendBeanList.get(position).getId());
                    intent.putExtra("isPic", 1);
                }
                // Title, id, photo and type 1 are sent for every row, whatever branch chose the
                // url.
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);


            }
        });
    }

    /**
     * Reads the saved theme colour once and applies it before any data arrives; the back button on
     * the toolbar is hidden on this screen.
     */
    @Override
    protected void innt() {
        this.colorTheme = AppConfigUtil.getTheme(mContext);
        toolbar.setBackGone();
        if (!TextUtils.isEmpty(colorTheme)) {
            // The theme must be a string Color.parseColor accepts, such as "#RRGGBB"; the same
            // string later tints the selected indicator dot.
            tv_line.setBackgroundColor(Color.parseColor(colorTheme));
            toolbar.setIndexTitleColor(Color.parseColor(colorTheme));
        } else {
            tv_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_index));
            toolbar.setIndexTitleColor(mContext.getResources().getColor(R.color.color_index));
        }


    }


    //初始化九宫格
    final void initGridView(ArrayList<IndexIconBean.DataBean> data) {
        // Each HeadBean holds a label, the Intent to start, a local fallback icon and a remote
        // icon URL; the defaults below use an empty URL so the local icon is shown.
        List<HeadBean> head = new ArrayList<>();
        HeadBean newsHeadBean = new HeadBean("新闻资讯", new Intent(mContext, NewsActivity.class), R.mipmap.icon_news, "");
        HeadBean videoHeadBean = new HeadBean("点播", new Intent(mContext, VideoActivity.class), R.mipmap.icon_click, "");
        HeadBean portalHeadBean = new HeadBean("门户网站", new Intent(mContext, WebViewOutActivity.class), R.mipmap.icon_service, "");
        HeadBean partyBuildingHeadBean = new HeadBean("智慧党建", new Intent(mContext, PartyBuildingActivity.class), R.mipmap.icon_building, "");
        HeadBean shortVideoHeadBean = new HeadBean("小视频", new Intent(mContext, VideoRecommendListActivity.class), R.mipmap.icon_video, "");
        HeadBean graphHeadBean = new HeadBean("图说兴宁", new Intent(mContext, GraphXingNingActivity.class), R.mipmap.icon_diagram, "");
        HeadBean educationHeadBean = new HeadBean("智慧教育", new Intent(mContext, WisdomEducationActivity.class), R.mipmap.icon_radio, "");
        HeadBean tourismHeadBean = new HeadBean("智慧旅游", new Intent(mContext, LoiterActivity.class), R.mipmap.icon_microblog, "");
        // Server entries are used only when there are more than two. With 0, 1 or 2 entries, or
        // null, the eight defaults are shown instead. For example, a reply with two icons still
        // shows the default grid.
        if (data != null && data.size() > 2) {
            for (int i = 0; i < data.size(); i++) {
                // nativeVist 200 to 206 picks the native screen and its local fallback icon. The
                // server's fun text becomes the label and pic the remote icon, and any other value
                // adds no native icon.
                if (data.get(i).getNativeVist() == 200) {//新闻资讯
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, NewsActivity.class), R.mipmap.icon_news, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 201) {//点播
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, VideoActivity.class), R.mipmap.icon_click, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 202) {//智慧党建
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, PartyBuildingActivity.class), R.mipmap.icon_building, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 203) {//小视频
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, VideoRecommendListActivity.class), R.mipmap.icon_video, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 204) {//图说兴宁
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, GraphXingNingActivity.class), R.mipmap.icon_diagram, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 205) {//智慧教育
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, WisdomEducationActivity.class), R.mipmap.icon_radio, data.get(i).getPic()));
                }
                if (data.get(i).getNativeVist() == 206) {//智慧旅游
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, LoiterActivity.class), R.mipmap.icon_microblog, data.get(i).getPic()));
                }
                // urlType "1" adds a separate web icon, checked apart from nativeVist. Its Intent
                // already carries the server's url, the label as title, and type 3.
                if ("1".equals(data.get(i).getUrlType())) {//门户网站
                    head.add(new HeadBean(data.get(i).getFun(), new Intent(mContext, WebViewOutActivity.class).putExtra("url", data.get(i).getVistUrl())
                            .putExtra("title", data.get(i).getFun()).putExtra("type", 3), R.mipmap.icon_service, data.get(i).getPic()));
                }

            }
        } else {//默认的标识
            // Default order matters: the click handler treats position 2, the portal entry,
            // specially.
            head.add(newsHeadBean);
            head.add(videoHeadBean);
            head.add(portalHeadBean);
            head.add(partyBuildingHeadBean);
            head.add(shortVideoHeadBean);
            head.add(graphHeadBean);
            head.add(educationHeadBean);
            head.add(tourismHeadBean);

        }

        // The grid adapter renders head, which is also read by the click handler below.
        adapter = new CommonAdapter<HeadBean>(mContext, head, R.layout.item_index_head) {
            @Override
            public void convert(ViewHolder holder, int position, HeadBean item) {
                // A non-empty remote URL is loaded with Glide; otherwise the bundled drawable in
                // res is shown.
                if (!TextUtils.isEmpty(item.getUrl())) {//服务器返回的图片路径
                    Glide.with(mContext).load(item.getUrl()).into((ImageView) holder.getConvertView().findViewById(R.id.iv));
                } else {//本地图片
                    holder.setImageResource(R.id.iv, item.getRes());
                }
                holder.setText(R.id.tv_fun, item.getName());
            }
        };
        sodukuGridView.setAdapter(adapter);
        //点击九宫格跳转
        sodukuGridView.setOnItemClickListener((parent, view, position, id) -> {
            //true 按照服务器给的数据内部，外部跳转；  false 默认或者没有获取到服务器返回数据的跳转
            if (data != null && data.size() > 2) {
                // 一个服务器条目可生成 0、1 或 2 个图标，按显示的图标跳转（外链的参数已放进它的 Intent）
                startActivity(head.get(position).getIntent());
            } else {
                // Position 2 in the default order is the portal. It gets a new Intent with a fixed
                // address, title and type 3, because portalHeadBean's Intent carries no extras.
                if (position == 2) {
                    Intent intent = new Intent(mContext, WebViewOutActivity.class);
                    intent.putExtra("url", "http://www.nnxn.gov.cn/");
                    intent.putExtra("title", "兴宁区人民政府");
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    startActivity(head.get(position).getIntent());
                }
            }
        });


    }

    /**
     * Wires the toolbar search, which opens SearchActivity, and the pull-to-refresh gesture.
     */
    @Override
    protected void inntEvent() {
        toolbar.setSearch_viewOnclick(new IonClick() {
            @Override
            public void click(String keyCode) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        // A pull refresh marks a download in progress and reruns the full download, including the
        // ad and menu requests.
        svNewsList.setOnRefreshListener(base -> {
            isDownload = true;
            download();
        });
    }


    /**
     * The dialog must be created first, because every request started here and in getAd and
     * initMenu is handed this same dialog.
     */
    @Override
    protected void download() {
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true,
                true, true).show();
        // The index-data request sends no parameters.
        Map<String, Object> param = new HashMap<>();
        // Each request gets its own Message, so callbacks from different requests never reuse or
        // overwrite one another's object.
        Message msg = new Message();
        NetConnectionUtil.netRequest(param, ApiUrl.INDEX_FINDINDEX_ALLINFO, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String responses) {
                msg.what = 1;
                msg.obj = responses;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
        // getAd and initMenu start right away without waiting for the index reply, so the four
        // responses may arrive in any order; each what code is handled on its own.
        getAd();
        initMenu();
    }

    /**
     * Requests the ad for a fixed position id; its reply is handled as what 2, and failures share
     * what 0.
     */
    private void getAd() {
        Map<String, Object> param = new HashMap<>();
        Message msg = new Message();
        param.put("adsPositionId", 19);
        NetConnectionUtil.netRequest(param, ApiUrl.INDEX_GETADSPOSITIONID, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String responses) {
                msg.what = 2;
                msg.obj = responses;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * Rebuilds one dot per carousel page, clearing old dots first so a refresh with fewer pages
     * leaves no extras. The first dot starts selected to match the banner's first page. The
     * margins are raw pixel values of 2 on each side.
     */
    private void initIndicator(ArrayList<CustomData> mDataList) {
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int count = 0; count < mDataList.size(); count++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (count == 0) {
                if (TextUtils.isEmpty(colorTheme)) {
                    imageView.setImageResource(mIndicatorSelectedResId);
                } else {
                    // With a theme colour, the selected dot is tinted and sized by setDrawable
                    // instead of using the plain resource.
                    setDrawable(imageView, getResources().getDrawable(mIndicatorSelectedResId), Color.parseColor(colorTheme));
                }
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }
    }


    /**
     * 初始化Banner
     *
     * @param data
     */
    public void initBanner(List<IndexBean.DataBean.CarousleBean> data) {
        // Clearing both lists before refilling means a refresh replaces the pages rather than
        // adding to them; empty data leaves an empty carousel and no dots.
        LogUtil.showLogE("初始化轮播");
        bannerList.clear();
        arrList.clear();
        bannerList.addAll(data);
        for (int i = 0; i < bannerList.size(); i++) {
            // Each page shows the carousel item's photo and title; the false flag is passed
            // unchanged to CustomData.
            CustomData customData = new CustomData(bannerList.get(i).getPhoto(), bannerList.get(i).getTitle(), false);
            arrList.add(customData);
        }
        //轮播图
        initIndicator(arrList);
        //轮播框架Banner
        banner.setAutoPlay(true)
                .setPages(arrList, new CustomViewHolder()).setBannerStyle(0)
                .start();
        //改变指示灯的样式
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Adding the size before the modulo keeps the index in range [0, size) for any
                // position of zero or more. For example, with 3 pages, position 4 gives (4 + 3) %
                // 3 = 1. The old dot is reset first, then lastPosition is updated.
                indicatorImages.get((lastPosition + arrList.size()) % arrList.size()).setImageResource(mIndicatorUnselectedResId);
                lastPosition = position;
                //指示点
                if (TextUtils.isEmpty(colorTheme)) {
                    // Unthemed dots use the plain selected drawable; themed ones go through
                    // setDrawable for tint and size.
                    indicatorImages.get((position + arrList.size()) % arrList.size()).setImageResource(mIndicatorSelectedResId);
                } else {
                    setDrawable(indicatorImages.get((position + arrList.size()) % arrList.size()), getResources().getDrawable(mIndicatorSelectedResId), Color.parseColor(colorTheme));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //点击Banner
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // Banner taps are built the same way as list rows, except every article, isPic 0,
                // opens the picture detail page with no lectureType check.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                if (bannerList.get(position).getIsPic() == 0) {//文章
                    intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + bannerList.get(position).getId());
                } else if (bannerList.get(position).getIsPic() == 1) {//图集
                    intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + bannerList.get(position).getId());
                    intent.putExtra("isPic", 1);
                }
                intent.putExtra("id", bannerList.get(position).getId());
                intent.putExtra("title", bannerList.get(position).getTitle());
                intent.putExtra("photo", bannerList.get(position).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps the drawable with DrawableCompat so a tint list can be applied through the support
     * library, and returns the wrapped drawable, not the original.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    //按主题色给指示点图标着色
    private void setDrawable(ImageView imageView, Drawable drawable, int colorTheme) {
        // ColorStateList.valueOf gives the same colour for every state, so the dot stays one solid
        // theme colour.
        Drawable tintedDrawable = tintDrawable(drawable, ColorStateList.valueOf(colorTheme));
        DisplayMetrics dm = new DisplayMetrics();
        // Needs the fragment to be attached, since getActivity() supplies the window manager used
        // to read the screen size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;//屏幕高度

        // The dot size scales with screen height using integer math. For a 1920-pixel screen, 1920
        // * 90 / 2560 = 67 (67.5 truncated), so the bounds are 67 by 67 pixels.
        int bounds = screenHeight * 90 / 2560;
        tintedDrawable.setBounds(0, 0, bounds, bounds);//按屏幕高度调整图标宽高
        imageView.setImageDrawable(tintedDrawable);
    }

    /**
     * Fires two requests that share the loading dialog. The column list with pid 1 is handled as
     * what 3, and the icon layout with position "index" as what 4. Unlike the index and ad
     * requests, their callbacks never change isDownload.
     */
    private void initMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", 1);
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.INDEX_COLUMN, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String responses) {
                msg.what = 3;
                msg.obj = responses;
                handler.sendMessage(msg);
            }
        });

        Map<String, Object> map2 = new HashMap<>();
        Message msg2 = new Message();
        map2.put("position", "index");
        NetConnectionUtil.netRequest(map2, ApiUrl.INDEX_VIEW, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg2.what = 0;
                handler.sendMessage(msg2);
            }

            @Override
            public void onResponse(String responses) {
                msg2.what = 4;
                msg2.obj = responses;
                handler.sendMessage(msg2);
            }
        });


    }

}
