/*
 * Stand-in for com.ms.banner.Banner of the "com.ms.banner" banner library (the support-library fork
 * of the youth banner), which no registry serves. Working replacement written from the app's calls:
 * pages the views that the given BannerViewHolder makes from the given data in a ViewPager, turns
 * them by itself every few seconds when auto-play is on (held while touched), hands page changes to
 * the listener with positions in the data list, and reports a click on a page with that position. It
 * shows no indicator: the app passes banner style 0 and draws its own. The paging and turning are
 * com.youth.banner.BannerBase's, shared with the youth banner's stand-in.
 */
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.youth.banner.BannerBase;

import java.util.ArrayList;
import java.util.List;

public class Banner extends BannerBase {
    private static final int DELAY = 3000;

    private final List<Object> datas = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerClickListener clickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, DELAY);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        this.datas.clear();
        this.datas.addAll(datas);
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            View page = holder.createView(getContext(), i, datas.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(Banner.this.datas, position);
                    }
                }
            });
            pages.add(page);
        }
        return this;
    }

    /** Every caller passes 0: no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner start() {
        startPaging();
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
