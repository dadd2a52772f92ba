/*
 * Stand-in for com.amap.api.services.district.DistrictSearchQuery of the AMap search SDK, whose
 * servers can't be had: the district name to look up, and whether its boundary is wanted.
 */
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    String getKeywords() {
        return keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }
}
