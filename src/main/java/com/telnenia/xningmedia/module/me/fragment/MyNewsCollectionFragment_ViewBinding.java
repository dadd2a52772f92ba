/*
 * Butter Knife binding for MyNewsCollectionFragment. The constructor looks up the scroll view,
 * list view and empty-state view in the inflated layout and stores them in the fragment's fields,
 * and unbind() nulls them again.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;

/**
 * 我的收藏
 */

public class MyNewsCollectionFragment_ViewBinding<T extends MyNewsCollectionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyNewsCollectionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout,
        // naming the field in the message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.listView = null;
        target.view_no_data = null;

        // Clearing target makes any second unbind() call throw the exception above.
        this.target = null;
    }
}
