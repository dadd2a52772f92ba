package com.telnenia.xningmedia.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Small helpers for the live screen tests. */
final class Live {
    private Live() {
    }

    /** Runs the main looper until cond holds (server replies arrive on OkHttp's threads), at most 10 s. */
    static void waitFor(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Hosts a fragment in a plain activity (as MainActivity hosts the bottom tabs). */
    static <A extends AppCompatActivity> A host(Class<A> c, Fragment f) {
        A a = Robolectric.buildActivity(c).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The rows of a pull-to-refresh list (its adapter without the refresh header). */
    static BaseAdapter rows(View root, int id) {
        ListAdapter a = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView().getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Taps row i of a pull-to-refresh list (the list's positions count its header). */
    static void tapRow(View root, int i) {
        ListView lv = ((PullToRefreshListView) root.findViewById(com.telnenia.xningmedia.R.id.listView)).getRefreshableView();
        lv.performItemClick(null, i + 1, i + 1);
    }

    /** What a pull up (next page) or down (page 1) on a pull-to-refresh view calls. */
    static void pull(View root, int id, boolean up) {
        PullToRefreshBase<?> v = root.findViewById(id);
        PullToRefreshBase.OnRefreshListener2<?> l = ReflectionHelpers.getField(v, "mOnRefreshListener2");
        if (up) ((PullToRefreshBase.OnRefreshListener2) l).onPullUpToRefresh(v);
        else ((PullToRefreshBase.OnRefreshListener2) l).onPullDownToRefresh(v);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the screen started last, its class checked. */
    static Intent started(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) fail("nothing started, expected " + expected.getSimpleName());
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A field the video stand-ins keep (they have no getters). */
    static <T> T player(View v, String field) {
        return ReflectionHelpers.getField(v, field);
    }
}
