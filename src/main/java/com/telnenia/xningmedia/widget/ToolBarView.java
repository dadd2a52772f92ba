/*
 * A shared title bar whose parts start as laid out in view_toolbar and are switched on by the
 * setters. A left title or a search box takes the place of the centred title, and the right icon
 * appears once it is given a listener. The back arrow finishes the hosting activity unless
 * setBackGone hides it.
 */
package com.telnenia.xningmedia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.my_interface.IonClick;

/**
 * 标题栏：返回、标题（或左侧标题）、搜索框、右侧图标按钮
 */
public class ToolBarView extends LinearLayout {
    private final ImageView iv_back;
    private final TextView tv_title;
    private final TextView tv_left_title;
    private final TextView tv_search_box;
    private final ImageView iv_right;

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        // colorPrimary applies only when the XML gave no background.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_left_title = findViewById(R.id.tv_left_title);
        tv_search_box = findViewById(R.id.tv_search_box);
        iv_right = findViewById(R.id.iv_right);
        iv_back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLeftTitle(String title) {
        tv_left_title.setText(title);
        tv_left_title.setVisibility(VISIBLE);
        // The centred title is hidden so the two titles never show together; nothing in this class
        // shows it again.
        tv_title.setVisibility(GONE);
    }

    public void setBackGone() {
        iv_back.setVisibility(GONE);
    }

    public void setBgTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public void setIndexTitleColor(int color) {
        setBackgroundColor(color);
    }

    public void setButtonOnclick(int resId, final IonClick ionClick) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(VISIBLE);
        // Clicks pass null to the IonClick callback.
        iv_right.setOnClickListener(v -> ionClick.click(null));
    }

    public void setSearch_viewOnclick(final IonClick ionClick) {
        tv_search_box.setVisibility(VISIBLE);
        // The search box takes the centred title's place, so setTitle has no visible effect
        // afterwards.
        tv_title.setVisibility(GONE);
        tv_search_box.setOnClickListener(v -> ionClick.click(null));
    }
}
