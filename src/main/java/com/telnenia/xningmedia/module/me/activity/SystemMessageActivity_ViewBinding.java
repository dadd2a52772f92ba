/*
 * Binds SystemMessageActivity's listView, toolbar and view_no_data to views found by id in the
 * source view, and clears those fields again on unbind.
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

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field, if the id is missing from the layout or
    // has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.toolbar = null;
    target.view_no_data = null;

    this.target = null;
  }
}
