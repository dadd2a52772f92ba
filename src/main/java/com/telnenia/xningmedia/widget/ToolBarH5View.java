/*
 * A title bar for web pages, with a back arrow that closes the hosting activity and a title set
 * from code; setMenuBlack switches the bar to the black gallery style.
 */
package com.telnenia.xningmedia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnenia.xningmedia.R;

/**
 * 网页详情标题栏：返回和标题；图集用黑色样式。
 */
public class ToolBarH5View extends LinearLayout {
    private final TextView tv_title;

    public ToolBarH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_h5, this, true);
        // A background set in the layout XML wins; the bar falls back to colorPrimary only when
        // none is set.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            // The activity is finished only when the view's context is itself an Activity.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * This replaces any background drawable, including colorPrimary and one from the XML.
     */
    public void setMenuBlack() {
        setBackgroundColor(Color.BLACK);
    }
}
