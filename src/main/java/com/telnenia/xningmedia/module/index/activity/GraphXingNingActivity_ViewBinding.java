/*
 * Binds GraphXingNingActivity's toolbar, pull-to-refresh list and no-data view by id. The first
 * two are type-checked and all three are required, so a missing id throws. unbind nulls them and
 * the target, so it can succeed only once.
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

public class GraphXingNingActivity_ViewBinding<T extends GraphXingNingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GraphXingNingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    // view_no_data is bound as a plain View, so no type cast is checked for it.
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
