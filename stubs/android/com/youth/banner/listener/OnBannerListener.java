/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the youth "banner" library (1.4.x API),
 * which no registry serves: told which page of the banner was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
