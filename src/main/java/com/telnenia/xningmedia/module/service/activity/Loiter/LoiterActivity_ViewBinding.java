/*
 * Binds LoiterActivity's three view fields to views found by id under a given root view, and
 * clears those fields again on unbind.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

public class LoiterActivity_ViewBinding<T extends LoiterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoiterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.sodukuGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'sodukuGridView'", SodukuGridView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sodukuGridView = null;
    target.mapView = null;
  }
}
