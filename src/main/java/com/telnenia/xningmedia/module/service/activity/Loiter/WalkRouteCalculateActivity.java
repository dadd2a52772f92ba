/*
 * Reuses the straight-line route screen unchanged, supplying only a walking title through
 * routeTitle.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

/**
 * 步行路线：与驾车路线同一画法，只换标题。
 */
public class WalkRouteCalculateActivity extends SingleRouteCalculateActivityAmap {
    @Override
    protected String routeTitle() {
        return "步行路线";
    }
}
