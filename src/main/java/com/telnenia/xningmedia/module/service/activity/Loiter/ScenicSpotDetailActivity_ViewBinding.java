/*
 * Assigns each view field of ScenicSpotDetailActivity from the inflated layout by ID and sends
 * clicks on the map entry to the activity's onClick through a debouncing listener. unbind reverses
 * this, clearing the fields and the listener, and may run only once.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ScenicSpotDetailActivity_ViewBinding<T extends ScenicSpotDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove its click listener and drop the reference.
     */
    private View viewToMap;

    @UiThread
    public ScenicSpotDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, naming
        // the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layout_discount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layout_discount'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
        target.jc_video = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jc_video'", JCVideoPlayer.class);
        // Looked up by ID only to attach the click; no field of the activity holds it.
        viewToMap = Utils.findRequiredView(source, R.id.layout_tomap, "method 'onClick'");
        // The debouncing listener ignores extra clicks that come before the next frame, so a
        // double tap opens the popup only once.
        viewToMap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.webView = null;
        target.layout_discount = null;
        target.tv_tip = null;
        target.iv_top = null;
        target.layout_top = null;
        target.jc_video = null;

        // Removing the listener stops later clicks on the view from calling into the activity.
        viewToMap.setOnClickListener(null);
        viewToMap = null;

        this.target = null;
    }
}
