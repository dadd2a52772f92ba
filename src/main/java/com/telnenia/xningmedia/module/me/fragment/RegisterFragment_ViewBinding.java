/*
 * Butter Knife binding for RegisterFragment. The constructor assigns the three input fields and
 * two text views, and wires both text views' clicks to target.onClick, which tells them apart by
 * view id. References to the two clickable views are kept so unbind() can remove their listeners.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;

/**
 * 注册
 */

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View tvRegisterClick;
  private View tvVerificationCodeClick;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'etUserName'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // One lookup serves both the field assignment and the click listener. castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verificationCode, "field 'tvVerificationCode' and method 'onClick'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
    tvVerificationCodeClick = view;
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
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.etVerificationCode = null;
    target.etPwd = null;
    target.tvRegister = null;
    target.tvVerificationCode = null;

    // Listeners are removed before the view references are dropped, so a tap after unbinding no
    // longer reaches the fragment.
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    tvVerificationCodeClick.setOnClickListener(null);
    tvVerificationCodeClick = null;

    this.target = null;
  }
}
