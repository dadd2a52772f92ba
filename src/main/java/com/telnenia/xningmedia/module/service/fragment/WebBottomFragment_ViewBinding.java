/*
 * Binds the fragment's toolbar, progress view and WebView by id from a root view, and clears them
 * on unbind. The fields are package-private so this class can assign them directly.
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class WebBottomFragment_ViewBinding<T extends WebBottomFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WebBottomFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The findRequired lookups throw if an id is missing from source, so a layout without any
        // of these views fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'", ToolBarView.class);
        target.progress =  Utils.findRequiredView(source, R.id.progress,"field 'progress'");
        target.wb_view = Utils.findRequiredViewAsType(source, R.id.webView,"field 'wb_view'", WebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.progress = null;
        target.wb_view = null;

        this.target = null;
    }
}
