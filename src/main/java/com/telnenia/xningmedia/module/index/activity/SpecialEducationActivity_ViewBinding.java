/*
 * Finds the toolbar, list and empty-state view by id in source and stores them in the target
 * activity's fields. The required lookups throw an exception naming the field when a view is
 * missing or has the wrong type. unbind() nulls those fields and the target.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class SpecialEducationActivity_ViewBinding<T extends SpecialEducationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SpecialEducationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.listView = null;
        target.view_no_data = null;

        this.target = null;
    }
}
