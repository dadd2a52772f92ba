/*
 * Stand-in for com.amap.api.services.district.DistrictItem of the AMap search SDK, whose servers
 * can't be had: one district found; its boundary rings ("lon,lat;lon,lat;...") are not known here,
 * so there are none.
 */
package com.amap.api.services.district;

public class DistrictItem {
    private final String name;

    DistrictItem(String name) {
        this.name = name;
    }

    public String[] districtBoundary() {
        return new String[0];
    }
}
