/*
 * Success notice built on CustomDialog with one confirm button.
 */
package com.telnenia.xningmedia.dialog;

import android.content.Context;

import com.telnenia.xningmedia.R;

/**
 * 视频发布成功的提示，一个确定按钮。
 */
public class VideoReleaseDialog extends CustomDialog {
    public VideoReleaseDialog(Context context) {
        super(context, R.layout.dialog_video_release);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        // A null label keeps the layout's own button text.
        setYesOnclickListener(null, listener);
    }
}
