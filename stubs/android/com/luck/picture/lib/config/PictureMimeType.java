/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType of LuckSiege's PictureSelector (2.x API),
 * which no registry serves: what the gallery lists (all = pictures and videos, pictures, videos)
 * and the kind of a chosen file from its MIME type (1 picture, 2 video, 3 audio).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** 2 for a video MIME type, 3 for audio, 1 for anything else (pictures). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}
