/*
 * Checks how WeatherActivity finds its location. With location on, the district reported by the
 * location client titles the screen, and the weather fields fill from the server rule. A refused
 * permission gives a toast, with no new request and no dialog. With GPS off, the screen goes to
 * the settings and locates once GPS is on when it returns. A screen destroyed before any fix keeps
 * the title from its layout.
 */
package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.WeatherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheWeatherOfTheDevicesLocation() {
        Ui.locationOn();
        WeatherActivity a = Ui.start(WeatherActivity.class, Ui.intent(WeatherActivity.class).putExtra("type", 1));
        // tmp stays empty until the weather reply is shown, so its text marks the end of loading.
        Ui.waitFor(() -> !Ui.text(a, R.id.tmp).isEmpty());
        // This is the district the location client reports when no amap.location property is set.
        assertEquals("兴宁区", Ui.text(a, R.id.title_text));
        assertEquals("27", Ui.text(a, R.id.tmp));
        // The day's low and high are joined as low°C/high°C, here 24 and 31.
        assertEquals("24°C/31°C", Ui.text(a, R.id.tmp_today));
        assertEquals("78%", Ui.text(a, R.id.hum));
        assertEquals("强", Ui.text(a, R.id.uv_index));
        assertEquals("良", Ui.text(a, R.id.air));
    }

    @Test
    public void aRefusedPermissionIsToldNotAskedAgain() {
        LoiterMapActivityTest.gps(true);
        // Location is not enabled in this test, so starting the screen must ask for the
        // permissions.
        WeatherActivity a = Ui.start(WeatherActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Request code 100 with three denials, one for each permission asked. The screen's own
        // request code must be 100 for these to reach its handling.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The same request object shows that the denial did not make the screen ask again.
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
        assertEquals("未获得定位权限,无法获取当前位置", Ui.toast());
        assertFalse(Ui.dialog().isShowing());
        a.onRequestPermissionsResult(100, new String[0], new int[0]); // an interrupted request
        // An empty result must neither ask again nor fail on the empty arrays.
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void locatesBackFromTheGpsSettingsAndNotAfterTheScreenCloses() {
        Ui.locationOn();
        LoiterMapActivityTest.gps(false);
        WeatherActivity a = Ui.start(WeatherActivity.class);
        // With GPS off, the screen must start the location settings for a result. That intent is
        // then replayed below as the returning result.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null); // GPS still off
        assertFalse(Ui.dialog().isShowing());
        LoiterMapActivityTest.gps(true);
        // The result code is the same as before; only the GPS state differs. The screen must
        // therefore check GPS itself on return rather than rely on the code.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Ui.waitFor(() -> !Ui.text(a, R.id.tmp).isEmpty());

        // Created only, then destroyed before the main looper runs anything queued during
        // creation.
        ActivityController<WeatherActivity> c = Robolectric.buildActivity(WeatherActivity.class).create();
        c.destroy(); // before its fix arrives
        // Running the main looper now delivers whatever was still queued, and the title must stay
        // the layout's own.
        ShadowLooper.idleMainLooper();
        assertEquals("天气预报", Ui.text(c.get(), R.id.title_text)); // the layout's title: no district came
    }
}
