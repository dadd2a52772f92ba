/*
 * Binds ten required TextViews of a WeatherActivity by id into its fields when constructed, and
 * clears them in unbind. There are no listeners, so unbind only nulls the fields and the target.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;

public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or is not a TextView, so a layout
    // mismatch fails here rather than as a later null field.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tmp = Utils.findRequiredViewAsType(source, R.id.tmp, "field 'tmp'", TextView.class);
    target.cond_txt = Utils.findRequiredViewAsType(source, R.id.cond_txt, "field 'cond_txt'", TextView.class);
    target.tmp_today = Utils.findRequiredViewAsType(source, R.id.tmp_today, "field 'tmp_today'", TextView.class);
    target.hum = Utils.findRequiredViewAsType(source, R.id.hum, "field 'hum'", TextView.class);
    target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
    target.uv_index = Utils.findRequiredViewAsType(source, R.id.uv_index, "field 'uv_index'", TextView.class);
    target.sport = Utils.findRequiredViewAsType(source, R.id.sport, "field 'sport'", TextView.class);
    target.cw = Utils.findRequiredViewAsType(source, R.id.cw, "field 'cw'", TextView.class);
    target.air = Utils.findRequiredViewAsType(source, R.id.air, "field 'air'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_text = null;
    target.tmp = null;
    target.cond_txt = null;
    target.tmp_today = null;
    target.hum = null;
    target.tv_fl = null;
    target.uv_index = null;
    target.sport = null;
    target.cw = null;
    target.air = null;

    // Cleared last, which is what lets the check above catch a repeated call.
    this.target = null;
  }
}
