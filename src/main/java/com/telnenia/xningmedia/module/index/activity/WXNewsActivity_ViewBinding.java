/*
 * Binds WXNewsActivity's four view fields to views found by id under the given root, and unbind()
 * clears them again. The constructor runs before the fields are used, and unbind() may run only
 * once.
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
import com.telnenia.xningmedia.widget.ToolBarView;
import com.youth.banner.Banner;

public class WXNewsActivity_ViewBinding<T extends WXNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WXNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is not found or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollView = null;
    target.listView = null;
    target.banner = null;

    this.target = null;
  }
}
