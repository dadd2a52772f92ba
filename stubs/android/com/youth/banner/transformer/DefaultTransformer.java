/*
 * Stand-in for com.youth.banner.transformer.DefaultTransformer of the youth "banner" library (1.4.x
 * API), which no registry serves: the plain sliding page change (pages keep their look while they move).
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
