/*
 * Wires a FunnyTacticsActivity to its layout. The constructor finds seven views in the given
 * source view and stores them in the activity's fields. It also attaches debounced click listeners
 * to two layouts, and both forward to the activity's onClick. unbind() undoes this once, clearing
 * the fields and listeners so the activity no longer holds the views.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.OtherGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

public class FunnyTacticsActivity_ViewBinding<T extends FunnyTacticsActivity> implements Unbinder {
    protected T target;
    /**
     * The two click targets are kept here so unbind() can remove their listeners; the other views
     * are reached through target.
     */
    private View viewTuijian;
    private View viewZhoubian;

    @UiThread
    public FunnyTacticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that error.
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.scrollView =
            Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
        target.gridView =  Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", OtherGridView.class);
        target.iv_tuijian =  Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'iv_tuijian'", ImageView.class);
        target.tv_tuijian =  Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
        target.iv_zhoubian =  Utils.findRequiredViewAsType(source, R.id.iv_zhoubian, "field 'iv_zhoubian'", ImageView.class);
        target.tv_zhoubian =  Utils.findRequiredViewAsType(source, R.id.tv_zhoubian, "field 'tv_zhoubian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_tuijian, "method 'onClick'");
        viewTuijian = view;
        // The debouncing listener drops further clicks that arrive before it resets, so a quick
        // double tap calls onClick once. Both layouts call the same target.onClick and pass the
        // clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zhoubian, "method 'onClick'");
        viewZhoubian = view;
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
        // A second unbind() finds target null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.scrollView = null;
        target.gridView = null;
        target.iv_tuijian = null;
        target.tv_tuijian = null;
        target.iv_zhoubian = null;
        target.tv_zhoubian = null;

        // Removing the listeners means the layouts no longer reference the activity through
        // target.
        viewTuijian.setOnClickListener(null);
        viewTuijian = null;
        viewZhoubian.setOnClickListener(null);
        viewZhoubian = null;

        this.target = null;
    }
}
