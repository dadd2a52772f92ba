/*
 * Generic two-button dialog. Setters only store the title, message and button texts and listeners.
 * onCreate applies them to the layout when the dialog is first shown, so all setters must be
 * called before show. Subclasses pass their own layout through the protected constructor.
 */
package com.telnenia.xningmedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnenia.xningmedia.R;

/**
 * 提示框：标题、内容、确定/取消两个按钮。没有设监听的按钮不显示。
 * 子类换用自己的布局（同样的 id：title、message、yes、no，布局里没有的略过）。
 */
public class CustomDialog extends Dialog {
    /**
     * The layout id is fixed at construction and inflated in onCreate.
     */
    private final int layoutId;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomDialog(Context context) {
        this(context, R.layout.dialog_custom);
    }

    protected CustomDialog(Context context, int layoutId) {
        super(context, R.style.MyDialog);
        this.layoutId = layoutId;
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setText(R.id.title, titleStr);
        setText(R.id.message, messageStr);
        // setText returns null when the layout has no such id, and then the button setup is
        // skipped. A null text keeps the label from the layout.
        TextView yes = setText(R.id.yes, yesStr);
        if (yes != null) {
            // Visibility is decided once here. Setting a listener after the dialog has been
            // created does not show a hidden button.
            yes.setVisibility(yesOnclickListener == null ? View.GONE : View.VISIBLE);
            yes.setOnClickListener(v -> yesOnclickListener.onYesClick());
        }
        TextView no = setText(R.id.no, noStr);
        if (no != null) {
            no.setVisibility(noOnclickListener == null ? View.GONE : View.VISIBLE);
            no.setOnClickListener(v -> noOnclickListener.onNoClick());
        }
    }

    private TextView setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null && text != null) {
            view.setText(text);
        }
        return view;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
