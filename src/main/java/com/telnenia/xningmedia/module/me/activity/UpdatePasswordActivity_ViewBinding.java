/*
 * Binds UpdatePasswordActivity's toolbar and three password fields by id from the source view,
 * routes clicks on tv_confirm to its onClick, and undoes both on unbind.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View tvConfirmView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
    target.et_confirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'et_confirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    // The debouncing listener ignores further clicks until the first has been handled on the main
    // thread, so a double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.et_oldpwd = null;
    target.et_newpwd = null;
    target.et_confirmpwd = null;

    // Removing the listener drops the view's reference to target through the anonymous listener,
    // so the activity is no longer held by the button.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
