package com.telnenia.xningmedia.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

/**
 * Binds the toolbar, avatar and name views, and sends clicks on ten menu views to
 * MeFragment.onClick.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View view2131296599;

  private View view2131296597;

  private View view2131296602;

  private View view2131296532;

  private View view2131296600;

  private View view2131296596;

  private View view2131296661;

  private View view2131296754;

  private View view2131296873;

  private View view2131296601;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.iv_headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_headPhoto, "field 'iv_headPhoto'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // Registration order does not matter, because onClick switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_broke_the_news, "method 'onClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vote, "method 'onClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_questionnaire_investigation, "method 'onClick'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.records_of_consumption, "method 'onClick'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card, "method 'onClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_message, "method 'onClick'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound like the others, though onClick only acts on it while logged out.
    view = Utils.findRequiredView(source, R.id.ueseInfo, "method 'onClick'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_release, "method 'onClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_opinion, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iv_headPhoto = null;
    target.tv_username = null;

    // Every listener is cleared and every stored view released, so nothing keeps the fragment
    // reachable after unbind.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;

    // Cleared last; a null target marks the bindings as released.
    this.target = null;
  }
}
