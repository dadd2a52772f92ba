/*
 * Stand-in for com.youth.banner.BannerConfig of the youth "banner" library (1.4.x API), which no
 * registry serves: the banner styles (the app passes 5, a title bar with the dots inside it) and the
 * auto-play delay.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    public static final int TIME = 2000;
}
