/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the youth "banner" library (1.4.x API), which
 * no registry serves: the app subclasses it to load one banner image into the view the banner gives.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
