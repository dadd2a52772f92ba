package com.telnenia.xningmedia.module.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telnenia.xningmedia.utils.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small helpers of the home, news and comment tests: replies, pulls, rows, the next screen. */
final class Part1Ui {
    private Part1Ui() {
    }

    /** Runs the main looper (the stub server's replies arrive there) until the condition holds, at most ~8 s. */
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

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Rows the list shows (a pull-to-refresh list counts its header and footer). */
    static int rows(AbsListView list) {
        ListAdapter a = list.getAdapter();
        if (a == null) return 0;
        return list instanceof ListView ? a.getCount() - ((ListView) list).getHeaderViewsCount() - ((ListView) list).getFooterViewsCount() : a.getCount();
    }

    /** The text of view id in row position. */
    static String text(AbsListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static View row(AbsListView list, int position) {
        int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return list.getAdapter().getView(position + header, null, list);
    }

    /** A tap on the row at position (as the list reports it, header included). */
    static void tap(AbsListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /** The pull the user makes: down = from the start (reload), up = from the end (next page). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        if (up) l.onPullUpToRefresh(view);
        else l.onPullDownToRefresh(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /**
     * A tap on a view. ButterKnife's click guard is a static flag set back by a posted task; a task left over when
     * an earlier test ended would keep it off, so it is set on first.
     */
    static void click(View v) {
        try {
            Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The screen the activity started last, its class checked. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }
}
