/*
 * Binds PicTextLiveFragment's listView and view_no_data from the inflated layout and nulls them
 * again on unbind.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class PicTextLiveFragment_ViewBinding<T extends PicTextLiveFragment> implements Unbinder {
  protected T target;

  /**
   * Both lookups are required, so this throws if either id is missing from source.
   */
  @UiThread
  public PicTextLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
