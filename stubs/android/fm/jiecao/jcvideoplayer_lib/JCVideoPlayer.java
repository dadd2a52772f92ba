/*
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer of JieCao's video player in the modified
 * form this app was built against (no registry serves a version with the six-argument setUp or
 * setThumbImageViewScalType). Plain stand-in: a concrete view, so layouts can declare it, that
 * renders and plays nothing; it keeps what setUp hands it. Since nothing plays, releaseAllVideos
 * has nothing to stop.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JCVideoPlayer extends FrameLayout {
    private static ImageView.ScaleType thumbScaleType = ImageView.ScaleType.FIT_CENTER;

    private String url;
    private String thumbUrl;
    private String title;
    private int iconRes;
    private int mode;
    private Intent intent;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How thumbnails are scaled in every player. */
    public static void setThumbImageViewScalType(ImageView.ScaleType scaleType) {
        thumbScaleType = scaleType;
    }

    public void setUp(String url, String thumbUrl, String title, int iconRes, int mode, Intent intent) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.iconRes = iconRes;
        this.mode = mode;
        this.intent = intent;
    }

    public static void releaseAllVideos() {
    }
}
