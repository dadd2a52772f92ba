/*
 * Binds HotelCarActivity's three view fields to the views found in source, and clears them again
 * in unbind().
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class HotelCarActivity_ViewBinding<T extends HotelCarActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HotelCarActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if listView is missing from source or is not a
        // PullToRefreshListView.
        target.listView =
            Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        // view_no_data is typed as a plain View, so only its presence is checked, not its class.
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.toolbar = null;
        target.view_no_data = null;

        this.target = null;
    }
}
