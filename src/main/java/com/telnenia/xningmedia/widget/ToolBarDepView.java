/*
 * Extends the standard title bar with a right-hand text button, which stays hidden until
 * setTextButtonOnclick gives it text and a listener.
 */
package com.telnenia.xningmedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.my_interface.IonClick;

/**
 * 部门号标题栏：ToolBarView 加右侧文字按钮。activity_wxnews 声明的是它，所以按 ToolBarView 绑定的页面同样可用。
 */
public class ToolBarDepView extends ToolBarView {
    private final TextView tv_text_button;

    public ToolBarDepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This layout is inflated after the parent's, so both sets of views live in the same bar,
        // with the text button's views added after the parent's.
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_dep, this, true);
        tv_text_button = findViewById(R.id.tv_text_button);
    }

    public void setTextButtonOnclick(String text, final IonClick ionClick) {
        tv_text_button.setText(text);
        tv_text_button.setVisibility(VISIBLE);
        // The listener always receives null.
        tv_text_button.setOnClickListener(v -> ionClick.click(null));
    }
}
