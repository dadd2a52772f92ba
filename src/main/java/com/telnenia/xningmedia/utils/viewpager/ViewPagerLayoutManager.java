/*
 * Turns a RecyclerView into a pager: a PagerSnapHelper settles each fling on one item, and the
 * attach, detach and scroll-state callbacks become OnViewPagerListener events. The first attached
 * child signals the initial display. Each idle stop reports the snapped position if it changed,
 * and each detached child is reported as released along with the last scroll direction.
 */
package com.telnenia.xningmedia.utils.viewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的 LinearLayoutManager：每次停在一页上，回报第一页显示、翻到的页和离开的页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** 最近一次滚动的方向：大于等于 0 为向后 */
    private int mDrift;
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The guard keeps the snap helper and the child listener from being attached twice, which
        // would report every attach and detach twice.
        if (mRecyclerView != view) {
            mRecyclerView = view;
            mSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires onInitComplete once, for the first child laid out; mSelectedPosition leaves
        // NO_POSITION here, so later attaches skip this block.
        if (mSelectedPosition == RecyclerView.NO_POSITION && getChildCount() == 1) {
            mSelectedPosition = getPosition(view);
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete();
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null) {
            // mDrift holds the last scroll delta, so a page that leaves the screen during a
            // forward scroll reports isNext true; a delta of zero also counts as forward.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the settled state is reported; drags and the snap animation pass through without
        // events.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // A fling that settles back on the same page fires nothing.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnViewPagerListener != null) {
                // isBottom example: with 5 items, position 4 reports true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    /** 不预先摆放屏幕外的页：停下时只留当前一页 */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is stored before scrolling because the scroll itself detaches the pages that
        // leave, and their callbacks read the direction from mDrift.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
