/*
 * Stand-in for com.amap.api.services.route.DistanceResult of the AMap search SDK, whose servers
 * can't be had: the distances found for a query, one per origin, with the query itself.
 */
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final DistanceSearch.DistanceQuery query;
    private final List<DistanceItem> items;

    DistanceResult(DistanceSearch.DistanceQuery query, List<DistanceItem> items) {
        this.query = query;
        this.items = items;
    }

    public List<DistanceItem> getDistanceResults() {
        return items;
    }

    public DistanceSearch.DistanceQuery getDistanceQuery() {
        return query;
    }
}
