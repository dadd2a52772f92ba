/*
 * Stand-in for com.ms.banner.listener.OnBannerClickListener of the "com.ms.banner" banner library,
 * which no registry serves: told the banner's data list and which page of it was clicked.
 */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
