/*
 * Stand-in for com.amap.api.maps.model.Polyline of the AMap 3D map SDK (native renderer, cannot run
 * here): a line on the map, as added from its PolylineOptions.
 */
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
