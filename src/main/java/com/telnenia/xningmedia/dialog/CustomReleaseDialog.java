/*
 * A CustomDialog using the release-type layout.
 */
package com.telnenia.xningmedia.dialog;

import android.content.Context;

import com.telnenia.xningmedia.R;

/**
 * 发布方式选择：图片新闻（no）或视频新闻（yes）。
 */
public class CustomReleaseDialog extends CustomDialog {
    public CustomReleaseDialog(Context context) {
        super(context, R.layout.dialog_release);
    }
}
