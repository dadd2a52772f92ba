/*
 * Shows one live broadcast: it reads the id, title and status from the launching intent, fetches
 * the broadcast's details from the server, then plays the stream and fills four tabs. The network
 * callbacks hand their results to handler as Messages, and handler then chooses the player: a
 * replay or a broadcast whose type is not 1 goes to the JC player, and a type-1 live broadcast
 * goes to the texture view. The fields url, list, liveInfoBean and dialog are shared by the setup
 * methods, handler and the lifecycle callbacks. list must be filled before the detail response is
 * handled, because the pager is built from it at that point. The like button calls the server and
 * reports back through runOnUiThread, while sharing calls the share SDK and reports back through
 * handlerShare.
 */
package com.telnenia.xningmedia.module.live.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.ShareDialog;
import com.telnenia.xningmedia.module.live.bean.LiveInfoBean;
import com.telnenia.xningmedia.module.live.fragment.LiveCommentFragment;
import com.telnenia.xningmedia.module.live.fragment.LiveInfoFragment;
import com.telnenia.xningmedia.module.live.fragment.LiveNewsFragment;
import com.telnenia.xningmedia.module.live.fragment.PicTextLiveFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.BaseUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.utils.VideoUtil;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//视频详细
public class LiveInfoActivity extends BaseActivity implements PLOnInfoListener, PlatformActionListener {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.video_texture_view)
    PLVideoTextureView videoView;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.jc_video)
    JCVideoPlayer jc_video;
    @BindView(R.id.view_loading)
    ProgressBar view_loading;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.image_pause_play)
    ImageButton pausePlayImage;
    @BindView(R.id.iv_fullScreen)
    ImageButton iv_fullScreen;

    /**
     * Four tab titles in pager order. The empty count in the last one is replaced by the real
     * comment count once details arrive.
     */
    String[] tabStrs = new String[]{"简介", "图文直播", "相关新闻", "评论()"};
    private String title;
    private Intent intent;
    private long id;
    private LiveInfoBean liveInfoBean;
    private Dialog dialog;
    LiveInfoFragment liveInfoFragment;
    private ShareDialog shareDialog;
    /**
     * Overwritten from id in showShare before every share, so this starting value never reaches a
     * share.
     */
    private String shareUrl = BaseUrl.HostIP + "xnh5/pages/zb/twzb.html?";

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持常亮
        intent = getIntent();
        title = intent.getStringExtra("title");
        // Falls back to -1 when the extra is missing, and that value is then sent as the id
        // parameter of the detail request.
        id = intent.getLongExtra("id", -1);
        int liveStatus = intent.getIntExtra("liveStatus", -1);
        // Status 2 is the replay case, and replays play in the JC player, so the spinner stays
        // hidden. For any other status the spinner stays visible until onInfo reports that
        // buffering has ended.
        if (liveStatus != 2 ) {

            view_loading.setVisibility(View.VISIBLE);
        }else {

            view_loading.setVisibility(View.INVISIBLE);
        }
        videoView.setAVOptions(VideoUtil.createAVOptions());
        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        videoView.setOnInfoListener(this);
        // Tapping the overlay toggles the texture view between playing and paused, and the pause
        // icon is visible only while it is paused.
        topView.setOnClickListener((v) ->
        {
            if (videoView.isPlaying()) {
                videoView.pause();
                pausePlayImage.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                pausePlayImage.setVisibility(View.GONE);
            }

        });
        // Reuses the launching intent, so the title, id and liveStatus extras travel to the
        // full-screen screen along with url.
        iv_fullScreen.setOnClickListener(v -> {
            if (url!=null) {
                intent.setClass(mContext,LiveFullScreenActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }else {
                ToastUtil.showText("数据获取失败，请重试！");
            }
        });
    }

    @Override
    protected void innt() {
        for (String tabStr : tabStrs) { //得到tabLayout 并设置标题
            tabLayout.addTab(tabLayout.newTab().setText(tabStr));
        }
        PicTextLiveFragment picTextFragment = new PicTextLiveFragment();
        // A single bundle carrying id is shared by the picture-text and comment fragments. The
        // news and comment fragments also receive id through their constructors.
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        picTextFragment.setArguments(bundle);
        liveInfoFragment=new LiveInfoFragment();
        LiveCommentFragment commentFragment = new LiveCommentFragment(id);
        commentFragment.setArguments(bundle);
        LiveNewsFragment newsFragment=new LiveNewsFragment(id);
        // Order must match tabStrs (intro, picture-text, news, comments), because handler retitles
        // index 3 as the comment tab.
        list.add(liveInfoFragment);
        list.add(picTextFragment);
        list.add(newsFragment);
        list.add(commentFragment);
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void inntTooBar() {
        toolbar.setLeftTitle(title);
        toolbar.setButtonOnclick(R.mipmap.live_share, new IonClick() {
            @Override
            public void click(String btn) {
                // Sharing requires a logged-in user, so anyone else is sent to the login screen
                // instead.
                if (!UserData.isLogin(mContext)){
                    startActivity(LoginActivity.class);
                    return ;
                }
                showShare();
            }
        });
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * touch views. A what of 0 means the request failed, and 1 carries the detail JSON string;
     * other values fall through the switch.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(视频详情):" + msg.obj);
                    try {
                        liveInfoBean = new Gson().fromJson((String) msg.obj, LiveInfoBean.class);
                        // A code of 0 means success. Any other code shows the server's message and
                        // leaves the player and tabs unset.
                        if (liveInfoBean.getCode() == 0) {
                            // Status is checked before type, so a replay always plays afterVideo
                            // in the JC player, whatever its liveType.
                            if (liveInfoBean.getData().getLiveStatus()==2){ //直播回放
                                url = liveInfoBean.getData().getAfterVideo();
                                jc_video.setVisibility(View.VISIBLE);
                                topView.setVisibility(View.GONE);
                                if (url != null)
                                    jc_video.setUp(url, liveInfoBean.getData().getLivePhotoSrc(), title, R.mipmap.full_screen, 0, null);
                            }else if (liveInfoBean.getData().getLiveType()==1){ //现场直播

                                // A type-1 live stream loops in the texture view. The cover image
                                // iv_video stays on top until onInfo reports that buffering has
                                // ended.
                                LogUtil.showLogE("现场直播");
                                topView.setVisibility(View.VISIBLE);
                                jc_video.setVisibility(View.GONE);
                                url = liveInfoBean.getData().getClientStreamPath();
                                if (url != null) {
                                    videoView.setVideoPath(url);
                                    videoView.setLooping(true);
                                    Glide.with(mContext).load(liveInfoBean.getData().getLivePhotoSrc()).into(iv_video);
                                    videoView.start();
                                }
                            }else {
                                // Any type other than 1 that is not a replay is treated as VR and
                                // played from the client stream path in the JC player.
                                LogUtil.showLogE("VR直播");  //vr直播
                                url = liveInfoBean.getData().getClientStreamPath();
                                jc_video.setVisibility(View.VISIBLE);
                                topView.setVisibility(View.GONE);
                                if (url != null)
                                    jc_video.setUp(url, liveInfoBean.getData().getLivePhotoSrc(), title, R.mipmap.full_screen, 0, null);
                            }


                            LogUtil.showLogE("url=" + url);
                            // The adapter is attached only after details arrive, so the tabs have
                            // no pages before then.
                            viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), list, tabStrs));
                            ((MyFragmentViewPagerAdapterAndTabLayout) viewPager.getAdapter()).setPageTitle(3, "评论(" + liveInfoBean.getData().getCommentNum() + ")");
                            // A limit of 4, the list size, keeps every tab's fragment alive rather
                            // than recreating it on swipe.
                            viewPager.setOffscreenPageLimit(list.size());
                            tabLayout.setupWithViewPager(viewPager);
                            // liveInfoFragment was created in innt, which must therefore have run
                            // before this message.
                            liveInfoFragment.setInfo(liveInfoBean.getData().getLiveDesc());
                            tv_praise.setText("(" + liveInfoBean.getData().getLikeCount() + ")");
                            // A like value of 0 means the user has not liked the broadcast yet, so
                            // the empty icon is shown.
                            if (liveInfoBean.getData().getLike() == 0) {
                                iv_praise.setImageResource(R.mipmap.praise_default);
                            } else {
                                iv_praise.setImageResource(R.mipmap.praise);
                            }
                            // Reads the like value at tap time, and praiseVideo flips that value
                            // on success, so the next tap takes the other branch.
                            iv_praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (liveInfoBean.getData().getLike()) {

                                        case 0:
                                            praiseVideo(liveInfoBean.getData(), false, iv_praise, tv_praise);
                                            break;
                                        case 1:
                                            praiseVideo(liveInfoBean.getData(), true, iv_praise, tv_praise);
                                            break;
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showText(liveInfoBean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handlerShare = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // 成功
                    ToastUtil.showText("分享成功");
                    break;
                case 2:
                    // 取消
                    ToastUtil.showText("取消分享");
                    break;
                case 3:
                    // 失败
                    ToastUtil.showText("分享失败");
                    break;
            }
        }
    };
    List<Fragment> list = new ArrayList<>();
    String url = "";

    // 点赞
    private void praiseVideo(LiveInfoBean.DataBean recordsBean, Boolean like, ImageView praiseIV, TextView praiseNub) {
        // The request carries only the record id, under the key vlId.
        Map<String, Object> map = new HashMap<>();
        map.put("vlId", recordsBean.getId());


        // Each request gets its own Message, and a Message can be sent only once.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.VIDEO_UPDATELIVELIKE, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int i) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String s) {
                LogUtil.showLogE(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    // On success the local state flips. For example, with like 0 and count 5 it
                    // becomes like 1 and count 6, with the filled icon and the text "6"; the next
                    // success brings it back to like 0 and count 5. This runs through
                    // runOnUiThread because the callback may not be on the main thread.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (recordsBean.getLike()) {
                                    case 0:
                                        recordsBean.setLike(1);
                                        recordsBean.setLikeCount(recordsBean.getLikeCount() + 1);
                                        praiseIV.setImageResource(R.mipmap.praise);
                                        praiseNub.setText(recordsBean.getLikeCount() + "");
                                        break;
                                    case 1:
                                        recordsBean.setLike(0);
                                        recordsBean.setLikeCount(recordsBean.getLikeCount() - 1);
                                        praiseIV.setImageResource(R.mipmap.praise_default);
                                        praiseNub.setText(recordsBean.getLikeCount() + "");
                                        break;
                                }

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(message);
                            }
                        });
                    }
                } catch (Exception e) {
                }
                // Passes the raw response text to handler as a what-2 message.
                msg.what = 2;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void download() {
        // Stored in dialog so that both of handler's cases can dismiss it; it is also passed into
        // netRequest.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        // On failure this becomes a what-0 message. On success it carries the response string as
        // obj with what 1, which handler parses into liveInfoBean.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.LiveInfo, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int i) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String s) {
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static, so it stops every JC player, not just jc_video. The texture
        // view is only paused, and onResume restarts it.
        if (jc_video != null)
            JCVideoPlayer.releaseAllVideos();
        if (videoView != null)
            videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends texture-view playback for good. onPause only pauses it.
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLogE("onResume");
        // Runs on every resume, including the first. The path is set again so the texture view
        // starts over after onPause paused it; not before a live stream's path has come, nor for a
        // replay or VR, which the JC player plays.
        if (videoView != null && url != null && !url.isEmpty() && jc_video.getVisibility() != View.VISIBLE) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveinfo;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onInfo(int what, int extra) {
        // The first buffering end hides the cover image and the spinner, revealing the live
        // picture underneath.
        if (what == PLOnInfoListener.MEDIA_INFO_BUFFERING_END) {
            iv_video.setVisibility(View.GONE);
            view_loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 弹出分享菜单
     */
    private void showShare() {
        // Rebuilt from id on every call, and the dialog's click listener reads this field when a
        // platform is picked.
        shareUrl = "http://share.example/h5/pages/zb/twzb.html?id=" + id;
        // The dialog and its listeners are built once and then reused by later calls.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(LiveInfoActivity.this, R.style.MyDialog);
            shareDialog.setNoOnclickListener(new ShareDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(int i) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(title);
                    // WeChat Moments is the default, so an index outside 0 to 3 shares there
                    // without a URL or share type.
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    // Index 0 is WeChat friends and index 1 is Moments, both sent as webpages with
                    // shareUrl. Index 2 is QQ Zone and index 3 is QQ, both sent with the title URL
                    // only.
                    if (i == 0) {
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(shareUrl);
                    }

                    if (i == 1) {// 分享微信朋友圈
                        sp.setUrl(shareUrl);
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    if (i == 2) {// 分享QQ空间
                        platform = ShareSDK.getPlatform(QZone.NAME);
                    }
                    if (i == 3) {// 分享QQ
                        platform = ShareSDK.getPlatform(QQ.NAME);
                    }
                    // The share outcome comes back through onComplete, onCancel or onError on this
                    // activity.
                    platform.setPlatformActionListener(LiveInfoActivity.this);
                    platform.share(sp);
                    shareDialog.dismiss();
                }
            });
            shareDialog.setYesOnclickListener(new ShareDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    shareDialog.dismiss();
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Each share outcome is posted to handlerShare, so its toast runs on the main thread
        // whatever thread the SDK calls back on.
        handlerShare.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        handlerShare.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        // The error text is attached as obj, but handlerShare shows a fixed failure toast for what
        // 3.
        msg.obj = throwable.getMessage();
        handlerShare.sendMessage(msg);
    }
}
