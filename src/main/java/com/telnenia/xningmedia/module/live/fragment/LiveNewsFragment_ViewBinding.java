/*
 * Binds the three views LiveNewsFragment marks with @BindView from its inflated layout and nulls
 * them again on unbind, in the Butter Knife Unbinder form.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;

public class LiveNewsFragment_ViewBinding<T extends LiveNewsFragment> implements Unbinder {
  protected T target;

  /**
   * The required lookups throw if an id is missing from source, so the layout must contain
   * scrollView, listView and view_no_data.
   */
  @UiThread
  public LiveNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.scrollView = null;
    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
