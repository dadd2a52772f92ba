/*
 * Reads two coordinates from the intent and draws the straight segment between them on an AMap
 * map. It marks both ends, centres the camera on the destination and prints the straight-line
 * distance in kilometres. initView must have filled start and end before onCreate draws with them.
 * The MapView needs every lifecycle call forwarded below, and subclasses change only the toolbar
 * text via routeTitle.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.text.DecimalFormat;

/**
 * 驾车路线：起点（start_la, start_lo）到终点（end_la, end_lo）画在地图上，并显示两点间的距离。
 * 骑行、步行两个界面只换标题。
 */
public class SingleRouteCalculateActivityAmap extends BaseActivity {
    protected MapView mapView;
    protected LatLng start;
    protected LatLng end;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.mapView);
        // The MapView must receive onCreate before getMap or any drawing; the onResume, onPause
        // and onDestroy overrides below complete the forwarding.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        // The start marker uses hue 120 and the end HUE_RED, so the two ends look different.
        aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(120.0F)));
        aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        aMap.addPolyline(new PolylineOptions().add(start).add(end).width(10)
                .color(getResources().getColor(R.color.color_2D78D3)));
        // Zoom 13 centred on the end point; when the points are far apart the start may lie
        // outside the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 13));
        float[] distance = new float[1];
        // distanceBetween writes metres into distance[0]; dividing by 1000 and formatting with
        // "0.00" turns 12345.6 m into 12.35.
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, distance);
        ((TextView) findViewById(R.id.tv_distance)).setText(
                "全程约 " + new DecimalFormat("0.00").format(distance[0] / 1000) + " 公里");
    }

    /**
     * Hook for subclasses; the toolbar shows whatever this returns.
     */
    protected String routeTitle() {
        return "驾车路线";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_calculate;
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so an absent coordinate becomes latitude or longitude 0.
        start = new LatLng(getIntent().getDoubleExtra("start_la", 0), getIntent().getDoubleExtra("start_lo", 0));
        end = new LatLng(getIntent().getDoubleExtra("end_la", 0), getIntent().getDoubleExtra("end_lo", 0));
    }

    @Override
    protected void inntTooBar() {
        ((ToolBarView) findViewById(R.id.toolbar)).setTitle(routeTitle());
    }

    @Override
    protected void innt() {
    }

    @Override
    protected void inntEvent() {
    }

    @Override
    protected void download() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
