/*
 * ButterKnife binder for WebDetailActivity: it assigns the toolbar and web view from the source
 * view and nulls them on unbind. A second unbind throws.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarH5View;

public class WebDetailActivity_ViewBinding<T extends WebDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail straight away if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarH5View.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;

    this.target = null;
  }
}
