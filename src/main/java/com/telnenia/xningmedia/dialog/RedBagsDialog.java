/*
 * Red-packet popup in its own style. The packet image reports to an optional listener. The close
 * icon dismisses the dialog.
 */
package com.telnenia.xningmedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.telnenia.xningmedia.R;

/**
 * 红包弹框：点红包回调确定，点关闭关掉弹框。
 */
public class RedBagsDialog extends Dialog {
    private onYesOnclickListener yesOnclickListener;

    public RedBagsDialog(Context context) {
        super(context, R.style.RedDialog);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redbags);
        // Tapping the packet does not dismiss the dialog. The listener decides what happens next.
        findViewById(R.id.iv_redbags).setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
