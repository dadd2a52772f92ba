/*
 * Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK, whose native renderer cannot run
 * here. Plain stand-in: draws nothing; keeps the markers, lines, areas and camera it is given
 * (clear() removes the first three), gives back the markers and the camera position, and keeps the
 * marker click listener (nothing is drawn, so nothing is clicked).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap() {
    }

    public synchronized void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a marker for each options; the second argument (fit the camera to them) has no effect here. */
    public synchronized ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        return added;
    }

    public synchronized Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public synchronized Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public synchronized void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public synchronized CameraPosition getCameraPosition() {
        // This gives null until moveCamera has been called, whereas AMap always reports the map's
        // current camera.
        return camera;
    }

    public synchronized List<Marker> getMapScreenMarkers() {
        // This gives every kept marker, whereas AMap gives only the markers inside the visible
        // screen area.
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
}
