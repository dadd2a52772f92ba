/*
 * Binds VideoNewsFragment's gridView field to the PullToRefreshGridView with id gridView under the
 * source view, throwing if it is absent or of another type. unbind() nulls the field and drops the
 * target, so a second unbind throws.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telnenia.xningmedia.R;

public class VideoNewsFragment_ViewBinding<T extends VideoNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
