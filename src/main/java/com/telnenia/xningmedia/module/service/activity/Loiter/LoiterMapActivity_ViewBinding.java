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

/**
 * Wires the layout views and click handlers into LoiterMapActivity, and clears them again in
 * unbind().
 */
public class LoiterMapActivity_ViewBinding<T extends LoiterMapActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clicked view, kept so unbind() can detach its listener.
   */
  private View view2131296479;

  private View view2131296573;

  private View view2131296719;

  private View view2131296829;

  private View view2131296476;

  private View view2131296822;

  private View view2131296488;

  @UiThread
  public LoiterMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes this throw, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // All seven clickable views call the same onClick, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view2131296829 = view;
    // Debouncing suppresses a second click that arrives before the previous one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index, "method 'onClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industrial_circle, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_video, "method 'onClick'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "method 'onClick'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296488 = view;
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
    // unbind() may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mapView = null;
    target.tv_title = null;
    target.tv_address = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;

    this.target = null;
  }
}
