/*
 * Binds five view fields of SettingActivity and gives four views debounced click listeners that
 * each call onClick, which switches on the clicked view's id. tv_logout is both a field and a
 * click target, so it is found once, cast for the field and given the listener. The views that get
 * listeners are kept so unbind can detach them after clearing the fields.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view, kept only so unbind can remove its listener; three of
     * these views have no field on the activity.
     */
    private View updateInfoClickView;
    private View updatePwdClickView;
    private View clearClickView;
    private View logoutClickView;

    @UiThread
    public SettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The lookup message names both the field and the method, because the same view serves
        // both.
        View view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
        // castView checks the already found view against TextView instead of looking it up again.
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        logoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound only as a field; the activity toggles its visibility and no click handler is
        // attached.
        target.tv_logout1 = Utils.findRequiredViewAsType(source, R.id.tv_logout1, "field 'tv_logout1'", TextView.class);
        // Looked up only for its listener; the activity keeps no field for this row, nor for the
        // two that follow.
        updateInfoClickView = Utils.findRequiredView(source, R.id.view_updatainfo, "method 'onClick'");
        updateInfoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        updatePwdClickView = Utils.findRequiredView(source, R.id.view_updatePwd, "method 'onClick'");
        updatePwdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        clearClickView = Utils.findRequiredView(source, R.id.view_clear, "method 'onClick'");
        clearClickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.tvCache = null;
        target.tvVersion = null;
        target.tv_logout = null;
        target.tv_logout1 = null;


        // Each listener holds the activity, so detaching them drops the views' references to it.
        updateInfoClickView.setOnClickListener(null);
        updateInfoClickView = null;
        updatePwdClickView.setOnClickListener(null);
        updatePwdClickView = null;
        clearClickView.setOnClickListener(null);
        clearClickView = null;
        logoutClickView.setOnClickListener(null);
        logoutClickView = null;
    }
}
