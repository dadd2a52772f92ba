package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Small helpers for the service and tourism screen tests. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until cond holds (server replies arrive on OkHttp's threads), at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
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

    public static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** The activity the screen started last (null when none), its class checked. */
    public static Intent started(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName()))
            fail("expected " + expected.getSimpleName() + " started, got " + i);
        return i;
    }

    /** Hosts a fragment in a plain activity (as MainActivity hosts the bottom tabs). */
    public static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** A tap on the view; the looper then runs, so that ButterKnife's one-click-at-a-time guard lets the next in. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** What a pull up (next page) on a pull-to-refresh view calls. */
    @SuppressWarnings("unchecked")
    public static void pullUp(PullToRefreshBase<?> v) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(v)).onPullUpToRefresh(v);
    }

    /** The device's location: GPS on and the location permissions granted. */
    public static void locationOn() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    }
}
