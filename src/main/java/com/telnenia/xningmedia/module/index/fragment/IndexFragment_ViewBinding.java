/*
 * Looks up the nine views IndexFragment uses by id in the source view and stores them in its
 * fields. These are the toolbar, banner, ad image, indicator row, grid, RecyclerView, line label,
 * list and pull-to-refresh scroll container. unbind() nulls each field and then releases target.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.CustomListView;
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.ms.banner.Banner;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, with the
    // field name in the message, so a layout missing any of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    // sodukuGridView is filled from the view with id gridView, so the field and id names differ.
    target.sodukuGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'sodukuGridView'", SodukuGridView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.svNewsList = Utils.findRequiredViewAsType(source, R.id.svNewsList, "field 'svNewsList'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.banner = null;
    target.iv_ad = null;
    target.indicator = null;
    target.sodukuGridView = null;
    target.recyc = null;
    target.tv_line = null;
    target.listView = null;
    target.svNewsList = null;

    // Releasing target stops this binding from holding the fragment and makes the check above
    // throw on any later call.
    this.target = null;
  }
}
