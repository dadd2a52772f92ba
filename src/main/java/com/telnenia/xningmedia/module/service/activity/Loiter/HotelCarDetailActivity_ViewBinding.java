/*
 * Binds HotelCarDetailActivity's toolbar, web view, discount layout and tip text to views found in
 * source, and releases them in unbind().
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class HotelCarDetailActivity_ViewBinding<T extends HotelCarDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HotelCarDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class, so
        // the layout must contain all four ids.
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layout_discount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layout_discount'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind() may run only once: target is set to null at its end, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.webView = null;
        target.layout_discount = null;
        target.tv_tip = null;

        this.target = null;
    }
}
