/*
 * Binds LectureActivity's annotated view fields to views in the given layout and sends clicks on
 * the two clickable views to its onClick. The constructor looks up each id and fails with a
 * message naming the field when a view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can remove their listeners. unbind nulls every bound field and
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LectureActivity_ViewBinding<T extends LectureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View layoutListView;

  private View moreView;

  @UiThread
  public LectureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.recyclerNum = Utils.findRequiredViewAsType(source, R.id.recycler_num, "field 'recyclerNum'", RecyclerView.class);
    // layout_list is both a field and a click target, so it is looked up once and the same view
    // serves both.
    view = Utils.findRequiredView(source, R.id.layout_list, "field 'layout_list' and method 'onClick'");
    target.layout_list = Utils.castView(view, R.id.layout_list, "field 'layout_list'", LinearLayout.class);
    layoutListView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_detail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layout_detail'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoView'", PLVideoTextureView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.iv_fullScreen = Utils.findRequiredViewAsType(source, R.id.iv_fullScreen, "field 'iv_fullScreen'", ImageButton.class);
    target.pausePlayImage = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'pausePlayImage'", ImageButton.class);
    target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ProgressBar.class);
    // iv_more has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    moreView = view;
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
    // target is nulled at the end of unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerNum = null;
    target.layout_list = null;
    target.layout_detail = null;
    target.videoView = null;
    target.topView = null;
    target.iv_fullScreen = null;
    target.pausePlayImage = null;
    target.view_loading = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    layoutListView.setOnClickListener(null);
    layoutListView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
