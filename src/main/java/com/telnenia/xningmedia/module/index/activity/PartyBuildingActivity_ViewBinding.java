/*
 * Connects PartyBuildingActivity's four view fields to the inflated layout and later releases
 * them. The constructor looks up each view by id in source and assigns it to the matching field on
 * target; unbind clears those fields and the stored target.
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
import com.ms.banner.Banner;

public class PartyBuildingActivity_ViewBinding<T extends PartyBuildingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PartyBuildingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // error message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bn_education, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.banner = null;
    target.scrollView = null;
    target.listView = null;

    this.target = null;
  }
}
