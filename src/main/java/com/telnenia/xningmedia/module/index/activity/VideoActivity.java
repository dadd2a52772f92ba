/*
 * Builds a tabbed pager of video columns fetched from the server. download() asks for the child
 * columns of parent id 3, and the callback forwards a Message to handler. On success, handler adds
 * a tab, a VideoNewsFragment and a title for each returned column, then attaches the pager adapter
 * and links the TabLayout to the ViewPager. The pager stays empty until that response is handled.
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
import com.telnenia.xningmedia.module.index.bean.ColumnListBean;
import com.telnenia.xningmedia.module.index.fragment.VideoNewsFragment;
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

public class VideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Dialog dialog;
    /**
     * Kept in step with tabTitles: index i of each list belongs to the same column.
     */
    List<Fragment> fragmentsList = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scrollable_tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("点播");
    }

    @Override
    protected void innt() {
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {
        // Kept in the field so handler can dismiss it on either outcome.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // Parent column id 3. Each child column in the response becomes one tab.
        map.put("pid", 3);
        // One Message per request. what is 0 for a failure and 1 for a response, which is carried
        // in obj.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindColumnsByPid, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 only dismisses the dialog and shows the network toast. Case 1 parses the
            // column list.
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    try {
                        ColumnListBean listBean = new Gson().fromJson((String) msg.obj, ColumnListBean.class);
                        if (listBean.getCode() == 0) {
                            // For example, three returned columns give three tabs, three fragments
                            // and three titles. Each fragment receives its column id and name.
                            for (ColumnListBean.DataBean dataBean : listBean.getData()) {
                                tabLayout.addTab(tabLayout.newTab().setText(dataBean.getColumnName()));
                                fragmentsList.add(new VideoNewsFragment(dataBean.getId(), dataBean.getColumnName()));
                                tabTitles.add(dataBean.getColumnName());
                            }
                            // The adapter pairs fragmentsList with tabTitles by index. Both must
                            // have the same length.
                            viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragmentsList, tabTitles));
                            // A limit equal to the page count keeps every created fragment alive,
                            // so switching tabs does not rebuild it. With four columns, the limit
                            // is 4.
                            viewPager.setOffscreenPageLimit(fragmentsList.size());
                            // setupWithViewPager rebuilds the tabs from the adapter's page titles,
                            // so the tabs added in the loop are replaced by tabs tied to the pager
                            // pages.
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            // A non-zero code shows the server message and leaves the pager
                            // without an adapter.
                            ToastUtil.showText(listBean.getMessage());
                        }
                    } catch (Exception e) {
                        // an unparsable response is reported
                        ToastUtil.showText("解析异常");
                    }
                    break;
            }
        }
    };
}
