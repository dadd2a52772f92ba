/*
 * Bottom-anchored comment input dialog. The setters store the button labels and listeners before
 * show, and onCreate wires them up. Send passes the EditText to the caller. Neither button closes
 * the dialog by itself, so the listeners must dismiss it.
 */
package com.telnenia.xningmedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telnenia.xningmedia.R;

/**
 * 底部输入框（评论）：输入框和发送/取消。发送把输入框交给调用方读取和清空。
 */
public class CustomEditDialog extends Dialog {
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomEditDialog(Context context, int themeResId) {
        super(context, themeResId);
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
        setContentView(R.layout.dialog_custom_edit);
        // These window settings run after setContentView. They pin the dialog to the bottom at
        // full width and open the soft keyboard when it appears.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText editText = findViewById(R.id.et_content);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        // A null label keeps the text from the layout.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                // The text is neither read nor cleared here, and the dialog stays open. Both are
                // up to the listener.
                yesOnclickListener.onYesClick(editText);
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick(EditText editText);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
