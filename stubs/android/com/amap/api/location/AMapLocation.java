/*
 * Stand-in for com.amap.api.location.AMapLocation of the AMap location SDK (a device service): one
 * location with its city and district, or an error code (0 = located) with its text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Located. */
    public static final int LOCATION_SUCCESS = 0;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String district;
    private final String cityCode;

    AMapLocation(double latitude, double longitude, String city, String district, String cityCode) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.errorCode = LOCATION_SUCCESS;
        this.errorInfo = "success";
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = "";
        this.district = "";
        this.cityCode = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#district=" + district + "#cityCode=" + cityCode + "#errorCode=" + errorCode
                + "#errorInfo=" + errorInfo;
    }
}
