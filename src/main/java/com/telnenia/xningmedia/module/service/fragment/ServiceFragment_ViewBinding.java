/*
 * Connects ServiceFragment's toolbar, grid and pull-to-refresh scroll view fields to views of an
 * inflated layout by id, and releases them in unbind().
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the expected class, failing
    // at once otherwise.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.sodukuGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'sodukuGridView'", SodukuGridView.class);
    target.svNewsList = Utils.findRequiredViewAsType(source, R.id.svNewsList, "field 'svNewsList'", PullToRefreshScrollView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sodukuGridView = null;
    target.svNewsList = null;

    this.target = null;
  }
}
