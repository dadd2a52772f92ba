/*
 * Looks up each view of the detail layout by id, stores it in the matching field of
 * LiveAfterInfoActivity, and sets those fields back to null on unbind.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout must contain all seven ids.
 */
package com.telnenia.xningmedia.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class LiveAfterInfoActivity_ViewBinding<T extends LiveAfterInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LiveAfterInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.jc_video = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jc_video'", JCVideoPlayer.class);
        target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end of unbind makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.jc_video = null;
        target.view_loading = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tv_praise = null;
        target.iv_praise = null;

        // Drops the reference to the activity so the binding no longer holds it.
        this.target = null;
    }
}
