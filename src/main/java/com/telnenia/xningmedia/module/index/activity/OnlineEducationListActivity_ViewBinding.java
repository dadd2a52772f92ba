/*
 * Binds the list activity's toolbar, refresh scroll view, grid and empty-state view from the
 * source view, and nulls all four on unbind, which throws if called after the bindings were
 * already cleared.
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

public class OnlineEducationListActivity_ViewBinding<T extends OnlineEducationListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineEducationListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", OtherGridView.class);
    // view_no_data is declared as a plain View, so it uses findRequiredView without a type check;
    // it still throws when the id is missing from the layout.
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollView = null;
    target.gridView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
