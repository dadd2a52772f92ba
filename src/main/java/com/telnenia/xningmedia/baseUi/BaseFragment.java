package com.telnenia.xningmedia.baseUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类：布局、绑定控件，然后依次调用 initView、innt、inntEvent、download
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The views stay bound once the view is gone (no unbind): the fragments' handlers still
        // touch them when a reply arrives after the fragment was removed, as the short-video
        // comment panel does (it reloads its list and closes itself at once).
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView(view);
        innt();
        inntEvent();
        download();
        return view;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void innt();

    protected abstract void inntEvent();

    protected abstract void download();
}
