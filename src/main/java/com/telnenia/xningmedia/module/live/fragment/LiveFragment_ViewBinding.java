/*
 * Binds the live list fragment's list and empty view, and wires the three type buttons to its
 * onClick. Each button is kept in a field so unbind can detach its listener before clearing the
 * target.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this button.
   */
  private View viewRbVideo;

  private View viewRbText;

  private View viewRbVr;

  @UiThread
  public LiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the field name in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    View view;
    // The description names the bound method, so a missing button is reported as belonging to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rb_video, "method 'onClick'");
    viewRbVideo = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_text, "method 'onClick'");
    viewRbText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_vr, "method 'onClick'");
    viewRbVr = view;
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
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.view_no_data = null;

    // Removing the listeners stops the buttons from calling into the fragment after its views are
    // released.
    viewRbVideo.setOnClickListener(null);
    viewRbVideo = null;
    viewRbText.setOnClickListener(null);
    viewRbText = null;
    viewRbVr.setOnClickListener(null);
    viewRbVr = null;

    this.target = null;
  }
}
