/*
 * Hosts two live-list pages in a pager with matching tabs under a toolbar titled for live streams.
 * initView builds one LiveFragment per title and gives each a status (1 for the first tab, 2 for
 * the second) before it is shown, so each page asks for a different liveStatus. The pager keeps
 * both pages alive, and the tab layout follows the pager.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

public class LiveNewFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles; their count sets how many list pages are built.
     */
    String[] strings = {"现场直播", "直播回看"};
    private List<Fragment> listFragment = new ArrayList<>();
    private int type = 0;

    @Override
    protected void initView(View view) {
        // The state must be set here, before the pager creates the child's view, because the child
        // reads it when it requests data.
        for (int i = 0; i < strings.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(strings[i]));
            LiveFragment fragment = new LiveFragment();
            if (i == 0) {
                fragment.state = 1;
            } else if (i == 1) {
                fragment.state = 2;
            }
            listFragment.add(fragment);
        }
        viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getChildFragmentManager(), listFragment, strings));
        // A limit equal to the page count keeps both lists alive, so swiping between tabs does not
        // recreate them or reload their data.
        viewPager.setOffscreenPageLimit(listFragment.size());
        // setupWithViewPager rebuilds the tabs from the pager's adapter, replacing the tabs added
        // in the loop.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void innt() {
        toolbar.setTitle("现场直播");
        // This fragment is a top-level screen, so the back control is hidden.
        toolbar.setBackGone();
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void download() {
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }
}
