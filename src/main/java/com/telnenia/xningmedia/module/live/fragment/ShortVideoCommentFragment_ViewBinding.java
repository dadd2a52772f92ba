/*
 * Butter Knife binding for ShortVideoCommentFragment: the constructor looks up six views in source
 * by id and assigns them to the fragment's fields, and unbind() sets those fields back to null.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;

public class ShortVideoCommentFragment_ViewBinding<T extends ShortVideoCommentFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is absent from the layout or the view has another type,
   * so layout and fields must match.
   */
  @UiThread
  public ShortVideoCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.mEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mEditTextBody'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.editSendIv = Utils.findRequiredViewAsType(source, R.id.editSendIv, "field 'editSendIv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.testRela = Utils.findRequiredViewAsType(source, R.id.testRela, "field 'testRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.editSendIv = null;
    target.listView = null;
    target.testRela = null;

    // Dropping the reference lets the fragment be collected and marks this binding as cleared.
    this.target = null;
  }
}
