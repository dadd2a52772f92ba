/*
 * No counterpart in either banner library: what the two banner stand-ins (com.youth.banner.Banner and
 * com.ms.banner.Banner, its fork) do alike, written once for both. Pages the views in `pages` in a
 * ViewPager (the first child), and turns them by itself every few seconds once started (held while
 * touched, stopped while detached) when auto-play is on.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerBase extends FrameLayout {
    protected final ViewPager viewPager;
    protected final List<View> pages = new ArrayList<>();
    protected boolean autoPlay = true;
    private final int delay;
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this goes back to page 0 and slides back across every page
                // (with 3 pages, 2 + 1 = 3, and 3 % 3 gives 0); the library keeps extra pages at
                // both ends so it always wraps forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delay);
            }
        }
    };

    protected BannerBase(Context context, AttributeSet attrs, int defStyleAttr, int delay) {
        super(context, attrs, defStyleAttr);
        this.delay = delay;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** Shows what goes with the page at this position (the youth banner's title and dots); nothing here. */
    protected void showPage(int position) {
    }

    /** Pages the views in pages from the first one and starts turning them. */
    protected void startPaging() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(0, false);
        showPage(0);
        started = true;
        play();
    }

    private void play() {
        handler.removeCallbacks(turn);
        if (started && autoPlay && pages.size() > 1) {
            handler.postDelayed(turn, delay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
