/*
 * Stand-in for com.dou361.dialogui.bean.BuildBean of the "dialogui" library (com.dou361.dialogui),
 * which no registry serves: a loading dialog built by DialogUIUtils.showLoading, shown by show().
 */
package com.dou361.dialogui.bean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BuildBean {
    private final Context context;
    private final CharSequence msg;
    private final boolean isVertical;
    private final boolean cancelable;
    private final boolean outsideTouchable;
    private final boolean isWhiteBg;

    public BuildBean(Context context, CharSequence msg, boolean isVertical, boolean cancelable,
                     boolean outsideTouchable, boolean isWhiteBg) {
        this.context = context;
        this.msg = msg;
        this.isVertical = isVertical;
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
        this.isWhiteBg = isWhiteBg;
    }

    /** Shows a dialog with a spinner and the message, and returns it. */
    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad / 2f);
        background.setColor(isWhiteBg ? Color.WHITE : 0xCC000000);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(isWhiteBg ? Color.DKGRAY : Color.WHITE);
        text.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        box.addView(text);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.show();
        return dialog;
    }
}
