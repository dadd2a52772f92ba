/*
 * Starts the riding route screen with the same start and end coordinates the map screen passes. It
 * checks the title, the 6.32 km distance text, and that exactly two markers are on the map.
 */
package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.Loiter.RideRouteCalculateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteCalculateActivityTest {

    @Test
    public void theRoutesEndsOnTheMapWithTheDistance() {
        RideRouteCalculateActivity a = Ui.start(RideRouteCalculateActivity.class, Ui.intent(RideRouteCalculateActivity.class)
                .putExtra("start_la", 22.854021).putExtra("start_lo", 108.368871)
                .putExtra("end_la", 22.8186).putExtra("end_lo", 108.3206));
        assertEquals("骑行路线", Ui.text(a, R.id.tv_title));
        assertEquals("全程约 6.32 公里", Ui.text(a, R.id.tv_distance));
        AMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        assertEquals(2, map.getMapScreenMarkers().size());
        // Index 1 holds the destination, at the latitude given as end_la.
        assertEquals(22.8186, map.getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);
    }
}
