/*
 * Butter Knife binder that assigns the required toolbar view from source to FlowWorkActivity.
 * unbind clears that field and the target. Calling unbind twice throws IllegalStateException,
 * because the first call leaves target null.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class FlowWorkActivity_ViewBinding<T extends FlowWorkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FlowWorkActivity_ViewBinding(T target, View source) {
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
