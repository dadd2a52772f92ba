/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view,
 * assigns it to the fragment's fields, and attaches click listeners that forward to onClick.
 * unbind undoes all of this, using the three clickable views kept in private fields to detach
 * their listeners. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.telnenia.xningmedia.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewAgreement;

  private View viewPolicy;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetPSW = Utils.findRequiredViewAsType(source, R.id.forgetPSW, "field 'forgetPSW'", TextView.class);
    // tv_login is looked up once and serves both the tvLogin field and the click listener, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    // Each clickable view gets a DebouncingOnClickListener that calls the single onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.ueser_name, "field 'etUserName'", EditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.ueser_pawd, "field 'etUserPwd'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    viewPolicy = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPSW = null;
    target.tvLogin = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.checkbox = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;

    this.target = null;
  }
}
