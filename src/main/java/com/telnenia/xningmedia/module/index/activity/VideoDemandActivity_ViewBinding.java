/*
 * Binds the activity's toolbar, pull-to-refresh scroll view and grid view fields to the views with
 * matching ids under source, and clears them again in unbind(). Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field.
 * unbind() may run only once; a second call throws.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.OtherGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

public class VideoDemandActivity_ViewBinding<T extends VideoDemandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDemandActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", OtherGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollView = null;
    target.gridView = null;

    // Dropping target means this binder no longer keeps the activity reachable.
    this.target = null;
  }
}
