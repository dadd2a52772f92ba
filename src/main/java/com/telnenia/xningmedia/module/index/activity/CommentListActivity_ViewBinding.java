/*
 * Fills the five view fields of a CommentListActivity from a view tree and clears them again. The
 * constructor looks up each view by its id and checks its type through
 * Utils.findRequiredViewAsType, which fails if the view is absent. unbind() sets every field to
 * null and forgets the target, so a second call throws IllegalStateException.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.mEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mEditTextBody'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.editSendIv = Utils.findRequiredViewAsType(source, R.id.editSendIv, "field 'editSendIv'", TextView.class);
  }

  /**
   * Overrides must call this through super. After it runs, the activity's view fields are null, so
   * no code that uses them may run later.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listView = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.editSendIv = null;

    this.target = null;
  }
}
