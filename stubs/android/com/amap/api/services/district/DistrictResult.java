/*
 * Stand-in for com.amap.api.services.district.DistrictResult of the AMap search SDK, whose servers
 * can't be had: the districts found, with the outcome code.
 */
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> districts;
    private final AMapException exception;

    DistrictResult(ArrayList<DistrictItem> districts, AMapException exception) {
        this.districts = districts;
        this.exception = exception;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return districts;
    }

    public AMapException getAMapException() {
        return exception;
    }
}
