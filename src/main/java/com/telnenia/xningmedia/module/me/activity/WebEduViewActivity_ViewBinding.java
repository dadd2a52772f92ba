/*
 * Wires a WebEduViewActivity to its inflated views. The constructor looks up each required view by
 * id and stores it in the activity's fields. It gives the five bottom-bar views one shared
 * listener that forwards to target.onClick, and keeps its own references to those five so unbind
 * can later detach their listeners. unbind is the counterpart: it may run only once, and
 * afterwards every bound field on the activity is null again.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarH5View;

/**
 * Binds WebEduViewActivity's views (layout activity_webview) and sends clicks on iv_praise, iv_collect,
 * iv_comment, iv_share and et_context to onClick.
 */
public class WebEduViewActivity_ViewBinding<T extends WebEduViewActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the next four fields serve the same role
   * for their views.
   */
  private View viewPraise;

  private View viewCollect;

  private View viewComment;

  private View viewShare;

  private View viewContext;

  @UiThread
  public WebEduViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message, so a layout mismatch fails at bind time rather than as a later
    // null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarH5View.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", RelativeLayout.class);
    target.tv_commnetnum = Utils.findRequiredViewAsType(source, R.id.tv_commnetnum, "field 'tv_commnetnum'", TextView.class);
    // One debouncing listener serves all five views, so a second tap that arrives before the first
    // click has been handled and re-enabled is dropped and onClick runs once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    // Found untyped first so the same reference can be cast into the field and also be given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'iv_praise' and method 'onClick'");
    target.iv_praise = Utils.castView(view, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    viewPraise = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onClick'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    viewComment = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.et_context, "field 'et_context' and method 'onClick'");
    target.et_context = Utils.castView(view, R.id.et_context, "field 'et_context'", TextView.class);
    viewContext = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails loudly on a second call instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;
    target.progress = null;
    target.layout_bottom = null;
    target.layout_comment = null;
    target.tv_commnetnum = null;
    target.iv_praise = null;
    target.iv_collect = null;
    target.iv_comment = null;
    target.iv_share = null;
    target.et_context = null;

    // Listeners are detached before the references are dropped, so these views can no longer call
    // back into an unbound activity.
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewContext.setOnClickListener(null);
    viewContext = null;

    this.target = null;
  }
}
