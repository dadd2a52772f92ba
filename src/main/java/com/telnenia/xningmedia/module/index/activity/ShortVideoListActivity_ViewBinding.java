/*
 * Binds three views of ShortVideoListActivity for ButterKnife: the video RecyclerView, the comment
 * FrameLayout and a plain close view, each of which must exist in source. No click listeners are
 * set, so unbind only nulls the three fields and the target, and it throws if called twice.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;

public class ShortVideoListActivity_ViewBinding<T extends ShortVideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoList'", RecyclerView.class);
    target.commentFragment = Utils.findRequiredViewAsType(source, R.id.commentFragment, "field 'commentFragment'", FrameLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.closeCommentFragment = Utils.findRequiredView(source, R.id.closeCommentFragment, "field 'closeCommentFragment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoList = null;
    target.commentFragment = null;
    target.closeCommentFragment = null;

    this.target = null;
  }
}
