/*
 * Fills the five view fields of WisdomEducationActivity from the inflated layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. unbind()
 * nulls the same fields and may be called only once per binding.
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
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.ms.banner.Banner;

public class WisdomEducationActivity_ViewBinding<T extends WisdomEducationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WisdomEducationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bn_education, "field 'banner'", Banner.class);
    target.sodukuGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'sodukuGridView'", SodukuGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.banner = null;
    target.sodukuGridView = null;
    target.scrollView = null;
    target.listView = null;

    // Drops the reference to the activity so that a later unbind() is rejected above.
    this.target = null;
  }
}
