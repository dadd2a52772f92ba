/*
 * Fills the four view fields of a DepartmentActivity, including its pull-to-refresh scroll view
 * and banner, from a view tree, and clears them on unbind(). Each lookup goes by id and checks the
 * view's type, and it fails if the view is missing. unbind() nulls every field and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;
import com.telnenia.xningmedia.widget.ToolBarDepView;
import com.youth.banner.Banner;

public class DepartmentActivity_ViewBinding<T extends DepartmentActivity> implements Unbinder {
  /**
   * Becomes null in unbind(); a second unbind() sees this and throws.
   */
  protected T target;

  @UiThread
  public DepartmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarDepView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollView = null;
    target.listView = null;
    target.banner = null;

    this.target = null;
  }
}
