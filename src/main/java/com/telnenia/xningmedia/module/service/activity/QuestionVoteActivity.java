/*
 * Tabbed screen for questionnaires or votes, chosen by the "type" extra. innt builds one
 * QuestionVoteFragment per tab label and gives each the same type and a per-tab state, then puts
 * them in a ViewPager linked to the TabLayout. inntTooBar picks the title from type.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.service.fragment.QuestionVoteFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

//问卷调查和投票活动
public class QuestionVoteActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels, in order: in progress, not started, ended. The adapter also uses them as page
     * titles.
     */
    String[] strings = {"进行中", "未开始", "已结束"};
    private List<Fragment> listFragment = new ArrayList<>();
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tab;
    }

    @Override
    protected void inntTooBar() {
        // The title depends on the value type has when this runs; any value other than 0 or 1
        // leaves the toolbar title unset.
        if (type == 0) {
            toolbar.setTitle("问卷调查");
        } else if (type == 1) {
            toolbar.setTitle("投票活动");
        }
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 1, which is the vote title, unlike the field's initial 0.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void innt() {
        for (int i = 0; i < strings.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(strings[i]));
            QuestionVoteFragment fragment = new QuestionVoteFragment();
            fragment.type = type;
            // Tab index to state: tab 0 gets 1, tab 1 gets 0, and tab 2 gets 2, so state does not
            // follow tab order.
            if (i == 0) {
                fragment.state = 1;
            } else if (i == 1) {
                fragment.state = 0;
            } else {
                fragment.state = 2;
            }
            listFragment.add(fragment);
        }

        viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), listFragment, strings));
        // The limit equals the page count (3), so every fragment stays alive and switching tabs
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(listFragment.size());
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }
}
