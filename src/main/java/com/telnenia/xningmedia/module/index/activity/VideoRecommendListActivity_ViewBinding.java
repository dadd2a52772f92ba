/*
 * Connects the list activity's toolbar, pull-to-refresh grid and no-data view to their ids under
 * source, and nulls those fields in unbind(). view_no_data is fetched as a plain View with no type
 * check, while the other two must match their declared types. Calling unbind() a second time
 * throws because target is already null.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class VideoRecommendListActivity_ViewBinding<T extends VideoRecommendListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecommendListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PullToRefreshGridView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gridView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
