/*
 * Binds FeeInfoActivity's toolbar field and attaches a click listener on payOrder that forwards to
 * target.onClick. It keeps the payOrder view in a field so unbind can remove that listener. unbind
 * can run only once.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class FeeInfoActivity_ViewBinding<T extends FeeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity itself has no field for this view.
   */
  private View payOrderView;

  @UiThread
  public FeeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.payOrder, "method 'onClick'");
    payOrderView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that come within the same
    // frame, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    // Removing the listener stops the view from keeping the activity alive after unbinding.
    payOrderView.setOnClickListener(null);
    payOrderView = null;

    this.target = null;
  }
}
