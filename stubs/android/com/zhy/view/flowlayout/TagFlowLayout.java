/*
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout of hongyang's "flowlayout" library in the
 * modified form this app was built against (no registry serves it): the fork's click listener
 * returns nothing, and the fork can hold the tags to one row (setLimit/isLimit, with isOverFlow
 * telling whether the tags need more). Working replacement written from the app's calls: shows one
 * view per tag of its TagAdapter in rows, rebuilds them when the adapter's data changes, and reports
 * a click on a tag with its position.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    /** Rows shown while the layout is limited. */
    private static final int LIMIT_LINES = 1;

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private boolean limit = true;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLines = LIMIT_LINES;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            // The adapter's view is added as it is; the library wraps each tag in a checkable
            // TagView and tracks which tags are selected. This stub does neither, so no tag is
            // ever marked selected.
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        maxLines = limit ? LIMIT_LINES : 0;
        requestLayout();
    }
}
