/*
 * Connects MeFragment to its layout. The constructor finds the toolbar, head photo and username
 * views and stores them in the fragment, then finds ten clickable rows and gives each one a
 * listener that forwards to the fragment's single onClick. Each row is also kept in a private
 * field so unbind can remove its listener. unbind clears the fragment's view fields, detaches and
 * drops every row, and then nulls target; calling it a second time throws IllegalStateException.
 */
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

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null target marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * One field per clickable row. unbind uses only these fields to clear the listeners, so each one
   * must be assigned in the constructor.
   */
  private View viewMyCollect;

  private View viewMyBrokeTheNews;

  private View viewMyVote;

  private View viewOpinion;

  private View viewMyQuestionnaireInvestigation;

  private View viewMyBankCard;

  private View viewRecordsOfConsumption;

  private View viewSystemMessage;

  private View viewUserInfo;

  private View viewMyRelease;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The layout must therefore contain a ToolBarView, an ImageView and a TextView with these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    target.iv_headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_headPhoto, "field 'iv_headPhoto'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // Each row follows one pattern: look up the view, store it for unbind, and attach a listener
    // that passes the clicked view to target.onClick, where its id picks the page to open.
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onClick'");
    viewMyCollect = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_broke_the_news, "method 'onClick'");
    viewMyBrokeTheNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vote, "method 'onClick'");
    viewMyVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_questionnaire_investigation, "method 'onClick'");
    viewMyQuestionnaireInvestigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.records_of_consumption, "method 'onClick'");
    viewRecordsOfConsumption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card, "method 'onClick'");
    viewMyBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_message, "method 'onClick'");
    viewSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ueseInfo is bound like the other rows, so its click reaches onClick and goes through the
    // login check there.
    view = Utils.findRequiredView(source, R.id.ueseInfo, "method 'onClick'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_release, "method 'onClick'");
    viewMyRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_opinion, "method 'onClick'");
    viewOpinion = view;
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
    // Guards against a second unbind: target is nulled at the end, so a repeated call fails here
    // instead of on the row fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iv_headPhoto = null;
    target.tv_username = null;

    // Each listener is removed before its field is nulled, which breaks the link from the views
    // back to the fragment.
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewMyBrokeTheNews.setOnClickListener(null);
    viewMyBrokeTheNews = null;
    viewMyVote.setOnClickListener(null);
    viewMyVote = null;
    viewMyQuestionnaireInvestigation.setOnClickListener(null);
    viewMyQuestionnaireInvestigation = null;
    viewRecordsOfConsumption.setOnClickListener(null);
    viewRecordsOfConsumption = null;
    viewMyBankCard.setOnClickListener(null);
    viewMyBankCard = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewMyRelease.setOnClickListener(null);
    viewMyRelease = null;
    viewOpinion.setOnClickListener(null);
    viewOpinion = null;

    this.target = null;
  }
}
