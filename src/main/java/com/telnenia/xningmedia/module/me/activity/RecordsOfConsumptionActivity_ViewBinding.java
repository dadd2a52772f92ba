/*
 * Binds RecordsOfConsumptionActivity's toolbar from the inflated layout, failing if the id is
 * missing, and clears it in unbind.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;

public class RecordsOfConsumptionActivity_ViewBinding<T extends RecordsOfConsumptionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecordsOfConsumptionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled just below, so calling unbind a second time throws here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
