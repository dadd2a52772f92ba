/*
 * Binds the twelve annotated views of LiveInfoActivity from the source view into the activity's
 * fields, matching each layout id to its field. unbind sets every one of those fields back to null
 * and then drops the target, so any later call to unbind throws.
 */
package com.telnenia.xningmedia.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频详情
 */
public class LiveInfoActivity_ViewBinding<T extends LiveInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    protected T target;
    @UiThread
    public LiveInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if source has no view with that id or the view is not of the given
        // class. The quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoView'", PLVideoTextureView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.jc_video = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jc_video'", JCVideoPlayer.class);
        target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
        // topView is a plain View, so it needs no type check or cast.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.pausePlayImage = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'pausePlayImage'", ImageButton.class);
        target.iv_fullScreen = Utils.findRequiredViewAsType(source, R.id.iv_fullScreen,"field 'iv_fullScreen'",ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.videoView = null;
        target.iv_video = null;
        target.jc_video = null;
        target.view_loading = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tv_praise = null;
        target.iv_praise = null;
        target.topView = null;
        target.pausePlayImage = null;
        target.iv_fullScreen = null;

        this.target = null;
    }
}
