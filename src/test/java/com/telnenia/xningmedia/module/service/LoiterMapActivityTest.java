/*
 * Tests LoiterMapActivity, which shows one tour point and the user's distance to it, and starts a
 * route once a travel mode is chosen. The first test has location on. It checks the distance text,
 * that tv_go starts nothing without a mode, and that after R.id.me is clicked tv_go starts
 * WalkRouteCalculateActivity from the device's position. The other tests build the screen with
 * map(), which leaves out title and url, and control the GPS provider through gps(). One grants
 * permissions late, one returns from GPS settings, and one destroys the screen before a fix
 * arrives.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.maps.model.LatLng;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.LoiterMapActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.WalkRouteCalculateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoiterMapActivityTest {

    @Test
    public void distanceFromTheUserAndGoNeedsATravelMode() {
        Ui.locationOn(); // the device stands at 22.854021,108.368871
        String url = "http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=4&columnId=1";
        LoiterMapActivity a = Ui.start(LoiterMapActivity.class, Ui.intent(LoiterMapActivity.class)
                .putExtra("point", new LatLng(22.8186, 108.3206)).putExtra("title", "三街两巷")
                .putExtra("address", "南宁市兴宁区兴宁路").putExtra("url", url));
        assertEquals("三街两巷", Ui.text(a, R.id.tv_title));
        Ui.waitFor(() -> Ui.text(a, R.id.tv_address).contains("距离"));
        // The regex fixes the distance at 6.3 and allows any second decimal, plus the two spaces
        // on each side of the bar; the first argument shows the actual text if it fails.
        assertTrue(Ui.text(a, R.id.tv_address), Ui.text(a, R.id.tv_address).matches("南宁市兴宁区兴宁路  \\|  距离6\\.3\\d 公里"));

        Ui.click(a, R.id.tv_go);
        assertEquals("请选择出行方式", ShadowToast.getTextOfLatestToast());
        // No route is started while no travel mode is chosen.
        assertNull(shadowOf(a).getNextStartedActivity());

        Ui.click(a, R.id.me);
        Ui.click(a, R.id.tv_go);
        Intent walk = started(a, WalkRouteCalculateActivity.class);
        // The start point comes from the device's fix and the end point from the point extra.
        assertEquals(22.854021, walk.getDoubleExtra("start_la", 0), 1e-9);
        assertEquals(108.3206, walk.getDoubleExtra("end_lo", 0), 1e-9);

        Ui.click(a, R.id.tv_detail);
        assertEquals(url, started(a, WebViewActivity.class).getStringExtra("url"));
    }

    private static ActivityController<LoiterMapActivity> map() {
        return Robolectric.buildActivity(LoiterMapActivity.class, Ui.intent(LoiterMapActivity.class)
                .putExtra("point", new LatLng(22.8186, 108.3206)).putExtra("address", "南宁市兴宁区兴宁路"));
    }

    @Test
    public void locatingStartsOnceAllowedAndGoWaitsForItsFix() {
        gps(true);
        LoiterMapActivity a = map().setup().get();
        // The permission request made during setup was recorded as a started activity, so it is
        // cleared before checking that tv_go starts nothing.
        shadowOf(a).clearNextStartedActivities(); // the permission asked
        Ui.click(a, R.id.me);
        Ui.click(a, R.id.tv_go);
        // Even with a mode chosen, go refuses with this toast while no fix has arrived.
        assertEquals("未获取到当前位置,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        Ui.locationOn();
        // Every permission the screen last requested is granted here; locating begins on this
        // callback, and the distance then appears.
        a.onRequestPermissionsResult(100, shadowOf(a).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.waitFor(() -> Ui.text(a, R.id.tv_address).contains("距离"));
        Ui.click(a, R.id.tv_go);
        assertEquals(22.854021, started(a, WalkRouteCalculateActivity.class).getDoubleExtra("start_la", 0), 1e-9);
    }

    @Test
    public void locatingStartsBackFromTheGpsSettingsAndEndsWithTheScreen() {
        Ui.locationOn();
        gps(false);
        LoiterMapActivity a = map().setup().get();
        // With GPS off, opening the screen sends the user to location settings for a result.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gps(true);
        // Coming back from settings, even as cancelled, makes the screen check again and start
        // locating now that GPS is on.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Ui.waitFor(() -> Ui.text(a, R.id.tv_address).contains("距离"));

        ActivityController<LoiterMapActivity> c = map().create();
        c.destroy(); // before its fix arrives
        // Draining the looper lets any late fix be delivered, so text still lacking 距离 shows that
        // destroying the screen stopped locating.
        ShadowLooper.idleMainLooper();
        assertFalse(Ui.text(c.get(), R.id.tv_address).contains("距离"));
    }

    static void gps(boolean on) {
        // Turns the GPS provider on or off on the shadow location manager, whose state the screen
        // checks when it opens and when it returns from settings.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }
}
