/*
 * Connects SearchPolicyActivity's six view fields to the views under a source view, and later
 * clears them. The constructor looks up each id and casts the view to its field's type, failing
 * with an exception that names the field if a view is missing or of another type; view_no_data is
 * kept as a plain View. unbind() nulls the same fields and the target reference.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class SearchPolicyActivity_ViewBinding<T extends SearchPolicyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPolicyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.layout_top = null;
    target.etKeyword = null;
    target.toolbar = null;
    target.view_no_data = null;
    target.layoutSearch = null;

    // A second unbind() then finds target null and throws IllegalStateException.
    this.target = null;
  }
}
