/*
 * Fills the fragment's listView and view_no_data fields by view id from the inflated layout, and
 * clears them again in unbind().
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class FamousSchoolFragment_ViewBinding<T extends FamousSchoolFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamousSchoolFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshListView, naming the field in
    // the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
