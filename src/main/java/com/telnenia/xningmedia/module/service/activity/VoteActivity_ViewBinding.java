/*
 * Binds VoteActivity's toolbar field to the ToolBarView with the toolbar id under source, failing
 * if that view is absent or of another type. unbind() nulls the field and the target, so a second
 * call throws IllegalStateException.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class VoteActivity_ViewBinding<T extends VoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoteActivity_ViewBinding(T target, View source) {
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
