/*
 * Looks up the fragment's listView and view_no_data by id in the given source view and stores
 * them; unbind() sets them back to null.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class FamousTeacherFragment_ViewBinding<T extends FamousTeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamousTeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a PullToRefreshListView; the error names the
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
