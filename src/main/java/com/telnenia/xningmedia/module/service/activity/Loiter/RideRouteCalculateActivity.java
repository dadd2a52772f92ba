/*
 * Reuses the straight-line route screen unchanged, supplying only a cycling title through
 * routeTitle.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

/**
 * 骑行路线：与驾车路线同一画法，只换标题。
 */
public class RideRouteCalculateActivity extends SingleRouteCalculateActivityAmap {
    @Override
    protected String routeTitle() {
        return "骑行路线";
    }
}
