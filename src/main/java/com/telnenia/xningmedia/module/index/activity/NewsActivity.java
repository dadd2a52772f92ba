/*
 * Shows news columns as tabs over a ViewPager, with one NewsFragment per column. download()
 * requests the columns under pid 1. The handler turns the reply into ChannelItem entries and, when
 * a saved flag is set, merges them with lists saved through ListDataSaveUtil. It then stores the
 * selected and unselected lists in Hawk and calls inntFragement, which rebuilds the tabs and pages
 * from the selected list. The toolbar's add button opens ChannelActivity for a result; a matching
 * result rebuilds the tabs at once and then fetches the columns again, which rebuilds them a
 * second time. The intent extra "id" chooses which tab starts selected.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.ChannelItem;
import com.telnenia.xningmedia.module.index.bean.ColumnListBean;
import com.telnenia.xningmedia.module.index.fragment.NewsFragment;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.ListDataSaveUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    MyFragmentViewPagerAdapterAndTabLayout adapterAndTabLayout;
    /**
     * Hawk keys for the selected and unselected column lists. inntFragement reads the selected
     * list back under SELECTED_CHANNEL.
     */
    public static final String SELECTED_CHANNEL = "selectedChannel";
    public static final String UNSELECTED_CHANNEL = "unSelectChannel";
    private Dialog dialog;
    /**
     * Columns the user has not chosen, loaded from saved data when the flag is set.
     */
    ArrayList<ChannelItem> otherChannelList = new ArrayList();
    /**
     * Columns from the latest reply. In the merge it is cut down to the columns not yet present in
     * the saved full list.
     */
    ArrayList<ChannelItem> userAllChannelList = new ArrayList();
    ArrayList<ChannelItem> allSaveChannelList = new ArrayList();
    /**
     * Columns shown as tabs, either loaded from saved data or, on first load, every column from
     * the reply.
     */
    ArrayList<ChannelItem> userChannelSaveList = new ArrayList();
    ArrayList<ChannelItem> temp = new ArrayList();
    /**
     * Kept across rebuilds so that the next inntFragement call can remove the old pages from the
     * FragmentManager.
     */
    List<Fragment> fragmentsList = new ArrayList<>();

    @Override
    protected void innt() {

    }

    @Override
    protected void initView() {
        toolbar.setButtonOnclick(R.mipmap.add, new IonClick() {
            @Override
            public void click(String event) {
                // RequestCode is matched again in onActivityResult to trigger the rebuild.
                startActivityForResult(ChannelActivity.class, RequestCode);
            }
        });
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("新闻资讯");
    }

    @Override
    protected void inntEvent() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    /**
     * 网络加载
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    try {

                        ColumnListBean columnListBean = new Gson().fromJson((String) msg.obj, ColumnListBean.class);
                        if (columnListBean.getCode() == 0) {
                            userAllChannelList.clear();
                            for (ColumnListBean.DataBean dataBean : columnListBean.getData()) {
                                // Each column from the reply becomes a ChannelItem built from its
                                // id and its column name.
                                userAllChannelList.add(new ChannelItem(dataBean.getId(), dataBean.getColumnName(), dataBean.getId(), 1, 0));
                            }
                            // When the flag is false, no saved lists are used, and every column
                            // from the reply becomes a selected tab.
                            boolean flag = ListDataSaveUtil.getBoolean(mContext, "news_channelID", false);
                            allSaveChannelList = (ArrayList<ChannelItem>) ListDataSaveUtil.getObject(mContext, "allSaveChannelList");
                            //如果缓存中有list则检查更新，如果没有则直接保存
                            if (flag) {
                                userChannelSaveList = (ArrayList<ChannelItem>) ListDataSaveUtil.getObject(mContext, "userChannelList");
                                // A saved selected column whose id matches a reply column but
                                // whose name differs is removed and replaced by the reply's item
                                // at the end. For example, saved [A(1), B(2)] with column 1
                                // renamed to A' becomes [B, A'].
                                for (int i = 0; i < userAllChannelList.size(); i++) {
                                    for (int j = 0; j < ((userChannelSaveList != null) ? userChannelSaveList.size() : 0); j++) {
                                        if (userAllChannelList.get(i).getId() == userChannelSaveList.get(j).getId()) {
                                            if (!userAllChannelList.get(i).getName().equals(userChannelSaveList.get(j).getName())) {
                                                userChannelSaveList.remove(j);
                                                userChannelSaveList.add(userAllChannelList.get(i));
                                            }
                                        }
                                    }
                                }
                                otherChannelList = (ArrayList<ChannelItem>) ListDataSaveUtil.getObject(mContext, "otherChannelList");
                                // The same rename step is applied to the saved unselected list.
                                for (int i = 0; i < userAllChannelList.size(); i++) {
                                    for (int j = 0; j < ((otherChannelList != null) ? otherChannelList.size() : 0); j++) {
                                        if (userAllChannelList.get(i).getId() == otherChannelList.get(j).getId()) {
                                            if (!userAllChannelList.get(i).getName().equals(otherChannelList.get(j).getName())) {
                                                otherChannelList.remove(j);
                                                otherChannelList.add(userAllChannelList.get(i));
                                            }
                                        }
                                    }
                                }
                                // Removes from the reply list each column whose id is already in
                                // the saved full list. The columns left are new, and they are
                                // appended to the unselected list so that they start as
                                // unselected.
                                for (int i = 0; i < allSaveChannelList.size(); i++) {
                                    for (int j = 0; j < userAllChannelList.size(); j++) {
                                        if (userAllChannelList.get(j).getId() == allSaveChannelList.get(i).getId()) {
                                            userAllChannelList.remove(j);

                                        }
                                    }
                                }
                                if (otherChannelList != null) {
                                    otherChannelList.addAll(userAllChannelList);
                                }
                            } else {
                                // On first load every column is selected, and otherChannelList
                                // keeps its current value, which is the empty initial list.
                                userChannelSaveList = new ArrayList<>();
                                userChannelSaveList.addAll(userAllChannelList);
                            }
                            //进入页面首先需要有的频道
                            Hawk.put(SELECTED_CHANNEL, userChannelSaveList);
                            //其余可选未被选择的频道
                            Hawk.put(UNSELECTED_CHANNEL, otherChannelList);
                            inntFragement();
                        } else {
                            ToastUtil.showText(columnListBean.getMessage());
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
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("pid", 1);
        // A single Message is shared by both callbacks; whichever callback runs fills it in and
        // sends it.
        Message msg = new Message();

        NetConnectionUtil.netRequest(map, ApiUrl.FindColumnsByPid, this, dialog, new INetCallBack() {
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

    /**
     * 填充fragment 和TABLAYOUT
     */
    void inntFragement() {
        // Reads the selected list from Hawk instead of a field, so a rebuild from onActivityResult
        // uses whatever is stored there at that moment.
        final ArrayList<ChannelItem> channelItemsTemp = Hawk.get(SELECTED_CHANNEL);
        List<String> title = new ArrayList<>();
        tabLayout.removeAllTabs();
        // 旧栏目页按位置标记留在 FragmentManager 里，不移除的话新适配器会在同一位置重用旧栏目的页面
        for (Fragment fragment : fragmentsList) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragmentsList.clear();
        // Without the extra, -1 is used, and the first tab stays selected unless a column has that
        // id.
        int channelId = getIntent().getIntExtra("id", -1);
        int selectedTab=0;
        for (int j = 0; j < channelItemsTemp.size(); j++) {
            tabLayout.addTab(tabLayout.newTab().setText(channelItemsTemp.get(j).getName()));
            // 根据频道传递不同的id  来区分fragment的数据
            fragmentsList.add(new NewsFragment(channelItemsTemp.get(j).getId()));
            title.add(channelItemsTemp.get(j).getName());
            if(channelId==channelItemsTemp.get(j).getId()){
               selectedTab=j;
            }
        }
        adapterAndTabLayout = new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragmentsList, title);
        viewPager.setAdapter(adapterAndTabLayout);
        // Setting the limit to the page count keeps every column's page alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        // setupWithViewPager fills the tabs from the adapter's page titles, which is why title
        // holds the same names in the same order as fragmentsList.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(selectedTab).select();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this screen's own request, with the expected result code, triggers the
        // rebuild.
        if (RequestCode == requestCode && resultCode == ResultCode) {
            inntFragement();
            download();
            LogUtil.showLogE("自定义栏目回调");
        }
    }
}
