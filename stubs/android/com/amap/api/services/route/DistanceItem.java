/*
 * Stand-in for com.amap.api.services.route.DistanceItem of the AMap search SDK, whose servers can't
 * be had: the distance in metres from one origin (ids count from 1) to the destination.
 */
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;
    private final float duration;

    DistanceItem(int originId, int destId, float distance, float duration) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
        this.duration = duration;
    }

    public int getOriginId() {
        return originId;
    }

    public int getDestId() {
        return destId;
    }

    public float getDistance() {
        return distance;
    }

    /** Seconds; a straight-line measurement has none. */
    public float getDuration() {
        return duration;
    }

    public String getErrorInfo() {
        return null;
    }

    public int getErrorCode() {
        return 0;
    }
}
