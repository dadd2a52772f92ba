/*
 * Looks up the toolbar, the pull-to-refresh list and the empty-data view in the source view,
 * stores them on the activity, and sets them back to null on unbind.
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

/**
 * Assigns MyBrokeTheNewsActivity's bound views (layout activity_listview).
 */
public class MyBrokeTheNewsActivity_ViewBinding<T extends MyBrokeTheNewsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyBrokeTheNewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        // Plain View lookup with no type check; it still throws if the id is missing.
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared before the fields, so a repeat call throws at
        // the check above.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listView = null;
        target.view_no_data = null;
    }
}
