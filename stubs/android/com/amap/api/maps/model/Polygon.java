/*
 * Stand-in for com.amap.api.maps.model.Polygon of the AMap 3D map SDK (native renderer, cannot run
 * here): an area on the map, as added from its PolygonOptions.
 */
package com.amap.api.maps.model;

public final class Polygon {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
