/*
 * Loads a list of columns from the server and shows one tab and one EducationFragment page per
 * column. The "type" intent extra picks the toolbar title and is sent as "pid" in the request.
 * download() shows a loading dialog and starts the request. The network callback puts its outcome
 * into a Message for the handler, which closes the dialog and rebuilds the tabs and pages. type
 * must be read in initView before inntTooBar and download use it.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.WisdomEducationColumnListBean;
import com.telnenia.xningmedia.module.index.fragment.EducationFragment;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教育动态
 */
public class EduNewsTabActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * fragmentsList and tabTitles run in step, so entry i of each belongs to the same column; both
     * are rebuilt on every successful response.
     */
    List<Fragment> fragmentsList = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    MyFragmentViewPagerAdapterAndTabLayout adapterAndTabLayout;

    Dialog dialog;
    /**
     * Holds the "type" intent extra, or -1 when it is absent; it is only compared with 1 for the
     * title and is passed on unchanged as "pid".
     */
    int type;


    /**
     * The handler belongs to the thread that built the activity (the UI thread), so views are
     * touched here and not in the network callback; what 0 means failure, and what 1 carries the
     * response body string in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络异常
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1://回调
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:(" + type + ")" + msg.obj);
                    try {
                        // Any exception here or below is caught, logged and drops the response;
                        // examples are a body Gson cannot parse or a null data list.
                        WisdomEducationColumnListBean bean = new Gson().fromJson((String) msg.obj, WisdomEducationColumnListBean.class);
                        // Only code 0 rebuilds the tabs; any other code shows the server's message
                        // and leaves the current pages in place.
                        if (bean.getCode() == 0) {
                            List<WisdomEducationColumnListBean.DataBean> data = bean.getData();
                            // Old tabs, fragments and titles are cleared first so that a second
                            // response does not stack pages.
                            tabLayout.removeAllTabs();
                            fragmentsList.clear();
                            tabTitles.clear();

                            for (WisdomEducationColumnListBean.DataBean dataBean : data) {
                                // For example, a response with three columns gives three tabs,
                                // three fragments and three titles, in server order.
                                tabLayout.addTab(tabLayout.newTab().setText(dataBean.getColName()));
                                fragmentsList.add(new EducationFragment(dataBean.getId(), dataBean.getColName()));
                                tabTitles.add(dataBean.getColName());
                            }

                            adapterAndTabLayout = new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragmentsList, tabTitles);

                            viewPager.setAdapter(adapterAndTabLayout);
                            // The offscreen limit equals the page count, so once a page has been
                            // created it stays alive while the user swipes; with 3 columns the
                            // limit is 3.
                            viewPager.setOffscreenPageLimit(fragmentsList.size());
                            // Links the tabs and the pager, so choosing a tab changes the page and
                            // swiping changes the selected tab.
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.showLogE("====" + e.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        // -1 when the caller passes no "type"; that value gives the 教育动态 title.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tab;
    }

    @Override
    protected void innt() {

    }

    @Override
    protected void inntTooBar() {
        /*
        1:校园头条
        2:教育动态
         */
        toolbar.setTitle(type == 1 ? "校园头条" : "教育动态");
    }

    @Override
    protected void download() {
        //网络请求数据

        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        map.put("pid", type);

        // Each request gets one Message, and only one of the two callbacks fills it and sends it.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.findwisdomEducationColumnList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });


    }

    @Override
    protected void inntEvent() {

    }
}
