/*
 * Stand-in for com.youth.banner.Banner of the youth "banner" library (1.4.x API), which no registry
 * serves. Working replacement written from the app's calls: pages the given images through the given
 * ImageLoader in a ViewPager, shows the titles and an indicator as the banner style asks, turns the
 * pages by itself every few seconds (held while touched), and reports a click on a page with its
 * position in the given lists. The paging, turning and dots are BannerBase's, shared with the stand-in
 * of com.ms.banner.Banner.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends BannerBase {
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final TextView numView;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, BannerConfig.TIME);
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        bottomBar.addView(numView);
        bottomBar.addView(indicator);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("page transformer needs a public no-argument constructor", e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the images given so far and starts turning them. */
    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (imageView == null) {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), imageView);
            }
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(imageView);
        }
        makeDots(pages.size());
        startPaging();
        return this;
    }

    @Override
    protected void showPage(int position) {
        boolean title = bannerStyle == BannerConfig.NUM_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean number = bannerStyle == BannerConfig.NUM_INDICATOR || bannerStyle == BannerConfig.NUM_INDICATOR_TITLE;
        boolean dots = bannerStyle == BannerConfig.CIRCLE_INDICATOR
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean any = !pages.isEmpty() && bannerStyle != BannerConfig.NOT_INDICATOR;
        bottomBar.setVisibility(any ? VISIBLE : GONE);
        bottomBar.setBackgroundColor(title ? 0x44000000 : Color.TRANSPARENT);
        bottomBar.setGravity(title ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        titleView.setVisibility(title ? VISIBLE : GONE);
        titleView.setText(title && position < titles.size() ? titles.get(position) : "");
        numView.setVisibility(number ? VISIBLE : GONE);
        numView.setText((position + 1) + "/" + pages.size());
        indicator.setVisibility(dots ? VISIBLE : GONE);
        showDots(position);
    }
}
