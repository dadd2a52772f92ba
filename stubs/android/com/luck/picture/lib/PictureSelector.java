/*
 * Stand-in for com.luck.picture.lib.PictureSelector of LuckSiege's PictureSelector (2.x API), which
 * no registry serves. Working replacement written from the app's calls: opens the picker screen
 * (PictureSelectorActivity) over the media files on the device's storage, reads the files it hands
 * back, and opens a preview of chosen pictures, a video or an audio file (PicturePreviewActivity).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts building the picker for the given kind of media (PictureMimeType.ofAll/ofImage/ofVideo). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyle = themeStyleId;
        return this;
    }

    /** Shows the given pictures full size, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = preview(PictureMimeType.TYPE_IMAGE);
        intent.putExtra(PictureConfig.EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(PictureConfig.EXTRA_SELECTED, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(preview(PictureMimeType.TYPE_VIDEO).putExtra(PictureConfig.EXTRA_PATH, path));
    }

    public void externalPictureAudio(String path) {
        activity.startActivity(preview(PictureMimeType.TYPE_AUDIO).putExtra(PictureConfig.EXTRA_PATH, path));
    }

    private Intent preview(int mode) {
        return new Intent(activity, PicturePreviewActivity.class)
                .putExtra(PictureConfig.EXTRA_PREVIEW_MODE, mode)
                .putExtra(PictureConfig.EXTRA_THEME, themeStyle);
    }

    /** The files chosen in the picker, from the result it sent to onActivityResult. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
