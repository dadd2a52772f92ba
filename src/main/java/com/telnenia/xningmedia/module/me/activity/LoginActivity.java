/*
 * Hosts the login and registration pages as two swipeable tabs. innt builds a LoginFragment and a
 * RegisterFragment in that order, hands them and the titles to the pager adapter, and links the
 * TabLayout to the ViewPager. A fragment or other caller can register a FragmentSkipInterface.
 * After that, skipToFragment passes it the ViewPager so it can move between pages, and with
 * nothing registered the call does nothing.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.me.fragment.LoginFragment;
import com.telnenia.xningmedia.module.me.fragment.RegisterFragment;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：登录界面
 */

public class LoginActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragmentsList = new ArrayList<>();
    /**
     * Titles match fragmentsList by index: 登录 for LoginFragment at 0, 注册 for RegisterFragment at
     * 1.
     */
    String[] strings = new String[]{"登录", "注册"};
    private FragmentSkipInterface mFragmentSkipInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void innt() {


        for (String title : strings) {
            tabLayout.addTab(tabLayout.newTab().setText(title));//添加tab选项卡

        }

        LoginFragment loginFragment = new LoginFragment();

        fragmentsList.add(loginFragment);

        RegisterFragment registerFragment = new RegisterFragment();
        fragmentsList.add(registerFragment);
        viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragmentsList, strings));
        // The limit equals the page count, 2, so the pager keeps both fragments alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        tabLayout.setupWithViewPager(viewPager);
    }





    @Override
    protected void initView() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setBgTransparent();
    }



    /**
     * Only one callback is held; a later call replaces the earlier one, and null clears it.
     */
    public void setFragmentSkipInterface(FragmentSkipInterface fragmentSkipInterface) {
        mFragmentSkipInterface = fragmentSkipInterface;
    }

    public void skipToFragment() {
        if (mFragmentSkipInterface != null) {
            mFragmentSkipInterface.gotoFragment(viewPager);
        }
    }

    public interface FragmentSkipInterface {
        void gotoFragment(ViewPager viewPager);
    }

}
