/*
 * Binds a fragment's comment list, empty-data view, input row, text field, send button and
 * container to its fields from the inflated layout, and clears them again on unbind. The
 * constructor must run once on the UI thread; unbind must then run exactly once.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class LiveCommentFragment_ViewBinding<T extends LiveCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    target.mEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mEditTextBody'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.editSendIv = Utils.findRequiredViewAsType(source, R.id.editSendIv, "field 'editSendIv'", TextView.class);
    target.testRela = Utils.findRequiredViewAsType(source, R.id.testRela, "field 'testRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.view_no_data = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.editSendIv = null;
    target.testRela = null;

    // Dropping the fragment reference lets it be collected and arms the double-unbind check.
    this.target = null;
  }
}
