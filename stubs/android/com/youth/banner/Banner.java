/*
 * Stand-in for com.youth.banner.Banner of the youth "banner" library (1.4.x API), which no registry
 * serves. Working replacement written from the app's calls: pages the given images through the given
 * ImageLoader in a ViewPager, shows the title and a row of dots for the page in a bar at the bottom
 * (the banner style the app passes, 5), turns the pages by itself every few seconds (held while
 * touched), and reports a click on a page with its position in the given lists. The paging and
 * turning are BannerBase's, shared with the stand-in of com.ms.banner.Banner.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
    private static final int DELAY = 2000;

    private final LinearLayout bottomBar;
    private final TextView titleView;
    /** The dots, one a page. */
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, DELAY);
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x44000000);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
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

    /** The app passes 5 (title and dots in one bar), the one style shown. */
    public Banner setBannerStyle(int bannerStyle) {
        // The argument is ignored, so every banner gets the title-and-dots bar; the library lays
        // out its indicator and title differently for each style.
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
            // A transformer that cannot be built throws here, whereas the library only logs the
            // failure and carries on.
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
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(new View(getContext()), params);
        }
        startPaging();
        return this;
    }

    @Override
    protected void showPage(int position) {
        bottomBar.setVisibility(pages.isEmpty() ? GONE : VISIBLE);
        // A page with no title shows an empty one; the library instead throws when the title and
        // image counts differ.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }
}
