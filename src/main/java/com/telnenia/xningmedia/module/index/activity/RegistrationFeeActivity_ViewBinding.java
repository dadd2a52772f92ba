/*
 * Binds RegistrationFeeActivity's toolbar and routes clicks on the search view to the activity's
 * onClick. The search view is kept in a field so that unbind can remove its listener; unbind then
 * nulls the toolbar, that field and the target, and calling it a second time throws.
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

public class RegistrationFeeActivity_ViewBinding<T extends RegistrationFeeActivity> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public RegistrationFeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // has been handled, so a rapid double tap reaches onClick only once.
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

    target.toolbar = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
