/*
 * Binds WXPolymerizationActivity's three view fields to views found by id under the given root,
 * and clears them in unbind(), which may run only once.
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

public class WXPolymerizationActivity_ViewBinding<T extends WXPolymerizationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WXPolymerizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws when the id is not found. The two typed lookups also throw for a view of
    // another type, while view_no_data accepts any View.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.toolbar = null;
    target.view_no_data = null;

    this.target = null;
  }
}
