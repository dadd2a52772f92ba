/*
 * Checks the 智慧旅游 screen against the stub server. Tour points come back as map markers, the
 * function tiles start their screens with a type extra, and tapping a marker opens
 * LoiterMapActivity with that point's title, address, position and detail URL. Markers follow the
 * order of the server's list, which is why the second marker is the 三街两巷 point.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.Loiter.FunnyTacticsActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.HotelCarActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.LoiterActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.LoiterMapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoiterActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pointsAsMarkersTilesAndAMarkerOpenTheirScreens() {
        LoiterActivity a = Ui.start(LoiterActivity.class, Ui.intent(LoiterActivity.class));
        assertEquals("智慧旅游", Ui.text(a, R.id.tv_title));
        MapView map = a.findViewById(R.id.mapView);
        Ui.waitFor(() -> map.getMap().getMapScreenMarkers().size() == 5); // the sixth point has no coordinates
        assertEquals(12f, map.getMap().getCameraPosition().zoom, 0); // over the district the search answered

        GridView tiles = a.findViewById(R.id.gridView);
        tiles.performItemClick(null, 0, 0);
        // Tile positions do not map evenly to types: position 0 opens type 2 and position 4 opens
        // type 5, so each tile's type is checked on its own.
        assertEquals(2, started(a, FunnyTacticsActivity.class).getIntExtra("type", 0));
        tiles.performItemClick(null, 4, 4);
        assertEquals(5, started(a, HotelCarActivity.class).getIntExtra("type", 0));

        List<Marker> markers = map.getMap().getMapScreenMarkers();
        Marker sanjie = markers.get(1); // the server lists the newest point first: 邕江, 三街两巷, ...
        // The activity's marker handler is called directly with the marker, in place of a tap on
        // the map.
        a.onMarkerClick(sanjie);
        Intent i = started(a, LoiterMapActivity.class);
        assertEquals("三街两巷", i.getStringExtra("title"));
        assertEquals("南宁市兴宁区兴宁路", i.getStringExtra("address"));
        assertEquals(22.8186, ((LatLng) i.getParcelableExtra("point")).latitude, 1e-9);
        // The url extra carries the point's own detail page, with its id 4 and column 1.
        assertEquals("http://media-server.example/h5/pages/tour/cardetail.html?isApp=1&id=4&columnId=1", i.getStringExtra("url"));
    }
}
