/*
 * Binds the fragment's four view fields from a root view by resource id, and clears them again on
 * unbind.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;
import com.ms.banner.Banner;

public class EducationFragment_ViewBinding<T extends EducationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EducationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, construction
    // throws with the quoted field name in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bn_education, "field 'banner'", Banner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.iv_middle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'iv_middle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once, because it sets the four fields and target to null; a second call finds
    // target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.banner = null;
    target.listView = null;
    target.iv_middle = null;

    this.target = null;
  }
}
