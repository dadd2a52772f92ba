package com.telnenia.xningmedia.module.index.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telnenia.xningmedia.utils.UserData;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small helpers of the short-video and education tests: waiting for replies, pulls, the next screen. */
final class Part2Ui {
    private Part2Ui() {
    }

    /** Lets the main looper run (replies of the stub server arrive there) until the condition holds, at most ~8 s. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void login() {
        UserData.setUserToken(RuntimeEnvironment.getApplication(), "token-13800000001");
    }

    /** Rows the list shows (a PullToRefresh list counts its header). */
    static int rows(AbsListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : a.getCount() - (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() + ((android.widget.ListView) list).getFooterViewsCount() : 0);
    }

    /** The pull the user makes: down = from the start (reload), up = from the end (next page). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        if (up) l.onPullUpToRefresh(view);
        else l.onPullDownToRefresh(view);
    }

    /** The screen the activity started last (asserting its class). */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        org.junit.Assert.assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static Fragment fragment(FragmentActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index);
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
