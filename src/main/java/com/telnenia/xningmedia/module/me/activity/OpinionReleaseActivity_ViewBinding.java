/*
 * Binds OpinionReleaseActivity's toolbar and text field and routes taps on the submit view to its
 * onClick through a debounced listener. unbind clears the fields and detaches that listener.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class OpinionReleaseActivity_ViewBinding<T extends OpinionReleaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the submit view, which has no field on the
     * activity.
     */
    private View viewSubmit;

    @UiThread
    public OpinionReleaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        View view;
        // The message names the method because this view is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
        // DebouncingOnClickListener passes a tap on to doClick, which calls the activity's onClick
        // with the tapped view so its switch on the view id works.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_title = null;

        // Removing the listener drops the view's reference to the listener, which holds the
        // activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
