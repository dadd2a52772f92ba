/*
 * Builds a convenience-services screen whose grid of tiles comes from the server, and opens a web
 * page or an in-app screen for a tapped tile. download() shows a loading dialog and calls
 * getGridViewData(), while pull-to-refresh calls getGridViewData() alone. The request callbacks
 * hand the body to the handler as a Message; on success the handler refills dataBeans and passes
 * it to initGridView(). initGridView() builds a tile list in step with it, sets a new adapter and
 * replaces the grid's click listener. inntGridView() holds a fixed set of nine tiles in the list
 * field, which the click listener set in inntEvent() reads.
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.bean.HeadBean;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.module.service.activity.BrokeTheNewsActivity;
import com.telnenia.xningmedia.module.service.activity.QuestionVoteActivity;
import com.telnenia.xningmedia.module.service.activity.SearchPolicyActivity;
import com.telnenia.xningmedia.module.service.activity.WeatherActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.StringUtils;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.gridView)
    SodukuGridView sodukuGridView;
    /**
     * Reassigned by inntGridView() and again by initGridView() on each successful load.
     */
    CommonAdapter<HeadBean> adapter;
    @BindView(R.id.svNewsList)
    PullToRefreshScrollView svNewsList;
    private Dialog dialog;
    private boolean isDownload;
    /**
     * Fixed tiles filled by inntGridView(); the click listener from inntEvent() starts the intent
     * at the tapped index.
     */
    List<HeadBean> list = new ArrayList<>();
    /**
     * Latest server tiles; the handler clears and refills this same list object, which the
     * listener from initGridView() also reads when a tile is tapped.
     */
    ArrayList<IndexIconBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void innt() {
        toolbar.setBackGone();
        toolbar.setTitle("便民");
    }

    @Override
    protected void inntEvent() {
        sodukuGridView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Until initGridView() runs, taps resolve through list; after it runs, the listener
            // set there takes over.
            startActivity(list.get(position).getIntent());
        });
        // A refresh skips the loading dialog and only refetches; the handler ends the pull
        // indicator when the answer arrives.
        svNewsList.setOnRefreshListener(refreshView -> {
                    isDownload = true;
                    getGridViewData();
                }
        );

    }

    @Override
    protected void download() {
        // The dialog is shown before the request and passed into it; the handler dismisses it on
        // either outcome.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        getGridViewData();
    }

    private void inntGridView() {
        Intent intent = new Intent(mContext, SearchPolicyActivity.class);
        intent.putExtra("type", 1);
        // Each fixed tile carries a label, the intent it starts and its icon; the three
        // SearchPolicyActivity tiles differ only by the type extra 1, 2 or 3.
        HeadBean headBean1 = new HeadBean("政策查询", intent, R.mipmap.icon_policy, "");
        Intent intent2 = new Intent(mContext, SearchPolicyActivity.class);
        intent2.putExtra("type", 2);
        HeadBean headBean2 = new HeadBean("组织机构", intent2, R.mipmap.icon_mechanism, "");
        Intent intent3 = new Intent(mContext, SearchPolicyActivity.class);
        intent3.putExtra("type", 3);
        HeadBean headBean3 = new HeadBean("办事流程", intent3, R.mipmap.icon_process, "");
        Intent intent4 = new Intent(mContext, QuestionVoteActivity.class);
        intent4.putExtra("type", 0);
        HeadBean headBean4 = new HeadBean("问卷调查", intent4, R.mipmap.icon_questionnaire, "");
        Intent intent5 = new Intent(mContext, BrokeTheNewsActivity.class);
        intent5.putExtra("type", 2);
        HeadBean headBean5 = new HeadBean("我要爆料", intent5, R.mipmap.icon_horn, "");
        Intent intent6 = new Intent(mContext, QuestionVoteActivity.class);
        intent6.putExtra("type", 1);
        HeadBean headBean6 = new HeadBean("投票活动", intent6, R.mipmap.icon_vote, "");
        HeadBean headBean7 = new HeadBean("天气预报", new Intent(mContext, WeatherActivity.class), R.mipmap.icon_weather, "");
        Intent intent7 = new Intent(mContext, WebViewActivity.class);
        intent7.putExtra("url", "https://m.kuaidi100.com/");
        // Both WebViewActivity tiles pass a fixed page URL together with type 2.
        intent7.putExtra("type", 2);
        HeadBean headBean8 = new HeadBean("快递查询", intent7, R.mipmap.icon_express, "");
        Intent intent8 = new Intent(mContext, WebViewActivity.class);
        intent8.putExtra("url", "http://kuai.nuomi.com/webapp/train/index.html");
        intent8.putExtra("type", 2);
        HeadBean headBean9 = new HeadBean("火车票查询", intent8, R.mipmap.icon_train, "");
        list.add(headBean1);
        list.add(headBean2);
        list.add(headBean3);
        list.add(headBean4);
        list.add(headBean5);
        list.add(headBean6);
        list.add(headBean7);
        list.add(headBean8);
        list.add(headBean9);
        adapter = new CommonAdapter<HeadBean>(mContext, list, R.layout.item_service) {
            @Override
            public void convert(ViewHolder holder, int position, HeadBean item) {
                holder.setImageResource(R.id.iv, item.getRes());
            }
        };

        // Two-pixel gaps between grid cells.
        sodukuGridView.setHorizontalSpacing(2);
        sodukuGridView.setVerticalSpacing(2);
        sodukuGridView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 and 4 are handled, matching the two values getGridViewData() sends.
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    svNewsList.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;

                case 4:
                    svNewsList.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:(首页图标列表)" + msg.obj);
                    try {
                        IndexIconBean bean = new Gson().fromJson((String) msg.obj, IndexIconBean.class);
                        if (bean.getCode() == 0) {
                            LogUtil.showLogE("====" + bean.getData().size());
                            // Clearing before addAll keeps dataBeans equal to the latest server
                            // list, so a refresh does not append copies of the previous tiles.
                            if (dataBeans.size() > 0) {
                                dataBeans.clear();
                                sodukuGridView.clearAnimation();
                            }
                            dataBeans.addAll(bean.getData());
                            // initGridView() runs inside the try, so an exception thrown while
                            // building tiles, e.g. from a null urlType, is printed and the grid
                            // keeps its previous adapter.
                            initGridView(dataBeans);
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initGridView(ArrayList<IndexIconBean.DataBean> dataBeans) {
        List<HeadBean> dataList = new ArrayList<>();
        // Each entry adds exactly one tile in either branch, so dataList and dataBeans share
        // indexes; the click listener below relies on that.
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // For urlType "1" the intent stored here is not the one started on a tap; the
                // click listener builds its own from vistUrl.
                if (dataBeans.get(i).getUrlType().equals("1")) {
                    HeadBean headBean = new HeadBean(dataBeans.get(i).getFun(), new Intent(mContext, WebViewOutActivity.class), R.mipmap.icon_service, dataBeans.get(i).getPic());
                    dataList.add(headBean);
                } else {
                    HeadBean headBean = new HeadBean(dataBeans.get(i).getFun(), dataBeans.get(i).getPic(), dataBeans.get(i).getUrlType());
                    headBean.setUrlType(dataBeans.get(i).getUrlType());
                    // nativeVist codes pick an in-app screen: 300 to 302 give SearchPolicyActivity
                    // with type 1 to 3, 303 and 305 QuestionVoteActivity with type 0 and 1, 304
                    // BrokeTheNewsActivity, 306 WeatherActivity; any other code leaves the intent
                    // as the constructor set it.
                    if (dataBeans.get(i).getNativeVist() == 300) {
                        Intent intent = new Intent(mContext, SearchPolicyActivity.class);
                        intent.putExtra("type", 1);
                        headBean.setIntent(intent);
                    } else if (dataBeans.get(i).getNativeVist() == 301) {
                        Intent intent = new Intent(mContext, SearchPolicyActivity.class);
                        intent.putExtra("type", 2);
                        headBean.setIntent(intent);
                    } else if (dataBeans.get(i).getNativeVist() == 302) {
                        Intent intent = new Intent(mContext, SearchPolicyActivity.class);
                        intent.putExtra("type", 3);
                        headBean.setIntent(intent);
                    } else if (dataBeans.get(i).getNativeVist() == 303) {
                        Intent intent = new Intent(mContext, QuestionVoteActivity.class);
                        intent.putExtra("type", 0);
                        headBean.setIntent(intent);

                    } else if (dataBeans.get(i).getNativeVist() == 304) {
                        Intent intent = new Intent(mContext, BrokeTheNewsActivity.class);
                        intent.putExtra("type", 2);
                        headBean.setIntent(intent);
                    } else if (dataBeans.get(i).getNativeVist() == 305) {
                        Intent intent = new Intent(mContext, QuestionVoteActivity.class);
                        intent.putExtra("type", 1);
                        headBean.setIntent(intent);
                    } else if (dataBeans.get(i).getNativeVist() == 306) {
                        Intent intent = new Intent(mContext, WeatherActivity.class);
                        intent.putExtra("type", 1);
                        headBean.setIntent(intent);
                    }
                    dataList.add(headBean);
                }
            }
        }

        // Builds a fresh adapter over the new tiles rather than updating the old one.
        adapter = new CommonAdapter<HeadBean>(mContext, dataList, R.layout.item_index_head) {

            @Override
            public void convert(ViewHolder holder, int position, HeadBean item) {
                // A tile with a picture URL is loaded through Glide; otherwise its local icon
                // resource is shown.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    Glide.with(mContext).load(item.getUrl()).into((ImageView) holder.getConvertView().findViewById(R.id.iv));
                } else {
                    holder.setImageResource(R.id.iv, item.getRes());
                }
                holder.setText(R.id.tv_fun, item.getName());
            }
        };
        sodukuGridView.setAdapter(adapter);

        // Replaces any earlier click listener on the grid, including the one from inntEvent().
        sodukuGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (dataBeans.get(position).getUrlType().equals("1")) {
                Intent intent = new Intent(mContext, WebViewOutActivity.class);
                intent.putExtra("url", dataBeans.get(position).getVistUrl());
                intent.putExtra("title", dataBeans.get(position).getFun());
                intent.putExtra("type", 3);
                // An empty or missing visit URL makes the tap do nothing.
                if (!StringUtils.isNullOrEmpty(dataBeans.get(position).getVistUrl())) {
                    startActivity(intent);
                }

            } else {
                // A null intent makes the tap do nothing.
                if (dataList.get(position).getIntent() != null) {
                    startActivity(dataList.get(position).getIntent());
                }
            }
        });

    }

    private void getGridViewData() {
        Map<String, Object> map = new HashMap<>();
        // One Message per request: what 0 on failure, what 4 with the body in obj on success.
        Message msg = new Message();
        // Asks the server for the tiles of the "convenience" position.
        map.put("position", "convenience");
        NetConnectionUtil.netRequest(map, ApiUrl.INDEX_VIEW, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String data) {
                msg.what = 4;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });

    }
}
