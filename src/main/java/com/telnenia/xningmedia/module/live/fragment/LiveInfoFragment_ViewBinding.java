/*
 * Binds the fragment's text view from the inflated source view and clears it on unbind. A second
 * unbind throws, because target is already null by then.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;

public class LiveInfoFragment_ViewBinding<T extends LiveInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.text is missing or is not a TextView, naming the field in the message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
