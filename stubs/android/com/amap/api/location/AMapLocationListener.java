/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK (a device
 * service): told each location the client reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
