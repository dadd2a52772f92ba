/*
 * Fills the activity's single toolbar field from the source view at construction and nulls it on
 * unbind. Construction throws if no ToolBarView with that id exists, and unbinding twice throws
 * because target is cleared after the first call.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class OnlineEducationInfoActivity_ViewBinding<T extends OnlineEducationInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineEducationInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
