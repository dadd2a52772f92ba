/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and routes clicks to
 * its onClick. The constructor looks each id up in source and throws if a required view is missing
 * or of the wrong type. The two click views are kept here so that unbind can detach their
 * listeners. unbind clears the activity's fields, removes both listeners and drops target, so a
 * second unbind throws IllegalStateException.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View viewVerificationCode;

  private View viewConfirm;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_verificationCode, "field 'tv_verificationCode' and method 'onClick'");
    target.tv_verificationCode = Utils.castView(view, R.id.tv_verificationCode, "field 'tv_verificationCode'", TextView.class);
    viewVerificationCode = view;
    // DebouncingOnClickListener passes clicks through to target.onClick, so both buttons share the
    // switch on view id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
    target.et_confirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'et_confirmpwd'", EditText.class);
    target.et_confirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirmCode, "field 'et_confirmCode'", EditText.class);
    // tv_confirm is used only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_verificationCode = null;
    target.user_name = null;
    target.et_newpwd = null;
    target.et_confirmpwd = null;
    target.et_confirmCode = null;

    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
