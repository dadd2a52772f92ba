/*
 * Plays one video full screen in landscape using PLVideoTextureView. onCreate removes the title
 * bar, the status bar and the navigation bar before setting the layout, and initView then wires
 * the controls and starts looping playback of the intent's url extra. Tapping topView toggles
 * between pause and play along with a pause icon, the back and exit buttons close the screen, and
 * onDestroy stops playback.
 */
package com.telnenia.xningmedia.module.live.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.VideoUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveFullScreenActivity extends AppCompatActivity implements View.OnClickListener {
    PLVideoTextureView videoView;
    ImageButton pausePlayImage;
    ImageButton iv_exitScreen;
    View topView;
    ImageButton iv_back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        // 隐藏底部和顶部
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Sticky immersive mode lets a swipe show the navigation bar briefly without clearing the
        // hide flag.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // Runs after requestWindowFeature because a window feature must be requested before
        // content is set.
        setContentView(R.layout.activity_livefullscreen);
        initView();
    }

    private void initView() {
        videoView = findViewById(R.id.video_view);
        pausePlayImage = findViewById(R.id.image_pause_play);
        iv_exitScreen = findViewById(R.id.iv_exitScreen);
        iv_back = findViewById(R.id.iv_back);
        topView = findViewById(R.id.topView);
        iv_exitScreen.setOnClickListener(this);
        topView.setOnClickListener(this);
        iv_back.setOnClickListener(this);


        View loadingView = findViewById(R.id.loading_view);
        // The player shows loadingView while it buffers.
        videoView.setBufferingIndicator(loadingView);
        videoView.setAVOptions(VideoUtil.createAVOptions());
        // Scales the video to fit inside the view while keeping its aspect ratio.
        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        LogUtil.showLogE("rrrrrrr===" + getIntent().getStringExtra("url"));
        videoView.setLooping(true);

        videoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_exitScreen:
                finish();
                break;
            case R.id.topView:
                // The pause icon is visible only while playback is paused.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pausePlayImage.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    pausePlayImage.setVisibility(View.GONE);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not reach initView.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
