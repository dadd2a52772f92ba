/*
 * Binds OpinionListActivity's list, toolbar and no-data view from the inflated layout. The
 * constructor looks up each id as required and fails if the view is missing, and unbind clears
 * those fields again.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class OpinionListActivity_ViewBinding<T extends OpinionListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OpinionListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        // Found without a type argument because the activity keeps it as a plain View and only
        // toggles its visibility.
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled just below, so a second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.toolbar = null;
        target.view_no_data = null;
    }
}
