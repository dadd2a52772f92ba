/*
 * Stand-in for com.ms.banner.holder.BannerViewHolder of the "com.ms.banner" banner library (the
 * support-library fork of the youth banner), which no registry serves: makes the view of one page
 * from that page's data.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
