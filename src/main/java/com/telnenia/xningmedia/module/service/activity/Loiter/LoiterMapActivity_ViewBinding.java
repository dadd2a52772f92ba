/*
 * Connects LoiterMapActivity's four annotated view fields and its onClick handler to views found
 * in a source view, and undoes this in unbind. The constructor looks up every view as required, so
 * a missing id fails at bind time and not on first use. Each clickable view is kept in a field so
 * unbind can later remove its listener. unbind may run only once per instance, and afterwards
 * target is null.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class LoiterMapActivity_ViewBinding<T extends LoiterMapActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewIndustrialCircle;

  private View viewMe;

  private View viewSmallVideo;

  private View viewGo;

  private View viewIndex;

  private View viewDetail;

  private View viewClose;

  @UiThread
  public LoiterMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // All seven clickable views forward to the same target.onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    viewGo = view;
    // DebouncingOnClickListener ignores further clicks on these views until the main thread has
    // handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index, "method 'onClick'");
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industrial_circle, "method 'onClick'");
    viewIndustrialCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_video, "method 'onClick'");
    viewSmallVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "method 'onClick'");
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, so listeners are never detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mapView = null;
    target.tv_title = null;
    target.tv_address = null;

    // Each listener is removed before its field is nulled, because the field is this class's only
    // reference to that view.
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewIndustrialCircle.setOnClickListener(null);
    viewIndustrialCircle = null;
    viewSmallVideo.setOnClickListener(null);
    viewSmallVideo = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
