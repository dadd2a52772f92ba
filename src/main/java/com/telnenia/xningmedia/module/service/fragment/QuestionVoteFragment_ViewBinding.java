/*
 * Connects QuestionVoteFragment's list and no-data fields to views of an inflated layout by id,
 * and later releases them.
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class QuestionVoteFragment_ViewBinding<T extends QuestionVoteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionVoteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here instead of leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.view_no_data = null;

    this.target = null;
  }
}
