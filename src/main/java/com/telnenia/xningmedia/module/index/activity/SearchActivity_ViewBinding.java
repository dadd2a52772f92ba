/*
 * Binds SearchActivity's views for ButterKnife. The constructor looks up each view by id in
 * source, casts it and stores it in the target's fields, and routes clicks on the search button,
 * the arrow, the clear-history control and back to target.onClick. The four clickable views are
 * also kept here so unbind can detach their listeners before nulling the target's fields and this
 * binding's reference. unbind may run only once.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvSearchView;

  private View moreArrowView;

  private View clearAllRecordsView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when the id is absent, and castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click's handling
    // has been posted back, then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'moreArrow' and method 'onClick'");
    target.moreArrow = Utils.castView(view, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    moreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear_all_records and back have no field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.clear_all_records, "method 'onClick'");
    clearAllRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_search = null;
    target.tv_empty = null;
    target.view_no_data = null;
    target.scrollView = null;
    target.listView = null;
    target.et_keyword = null;
    target.tagFlowLayout = null;
    target.mHistoryContent = null;
    target.moreArrow = null;

    // Removing the listeners drops the views' references back to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    moreArrowView.setOnClickListener(null);
    moreArrowView = null;
    clearAllRecordsView.setOnClickListener(null);
    clearAllRecordsView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
