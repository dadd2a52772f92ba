/*
 * Stand-in for com.pili.pldroid.player.widget.PLVideoTextureView of Qiniu's PLDroidPlayer (2.1.x),
 * which no registry serves (its native decoder cannot run here). Plain stand-in: renders nothing
 * and decodes nothing, so it reports no player events; it keeps the video path, the settings and
 * the play/pause state, and answers isPlaying from them.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;

    private String videoPath;
    private boolean playing;
    private boolean looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private AVOptions options;
    private PLOnInfoListener onInfoListener;
    private View bufferingIndicator;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setBufferingIndicator(View view) {
        // Only stored here: this stub never shows or hides the indicator, while the real view
        // toggles it around buffering.
        this.bufferingIndicator = view;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    /** A new path stops what was playing. */
    public void setVideoPath(String path) {
        this.videoPath = path;
        this.playing = false;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        // Playing turns true at once whenever a path is set; the real view prepares the stream
        // first and can fail.
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }
}
