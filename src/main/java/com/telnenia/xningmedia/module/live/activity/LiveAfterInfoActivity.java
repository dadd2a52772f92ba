/*
 * Shows the detail screen of one live broadcast. It reads the id, title and status from the
 * launching intent, builds four tab fragments, requests the broadcast details, and fills the tabs,
 * a replay player and a like control from the reply. Network callbacks post into handler, so every
 * view change from the detail request runs on the main thread; the like request switches threads
 * with runOnUiThread instead. The id read in initView must be set before innt builds the fragments
 * and before download sends the request. Sharing needs a logged-in user; a ShareDialog picks the
 * platform, and the result comes back to this activity, which turns it into a toast through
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
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveAfterInfoActivity extends BaseActivity implements PlatformActionListener {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;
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
    private Intent intent;
    /**
     * Tab titles in page order. Index 3 is rewritten with the real comment count once details
     * arrive, so 12 comments gives 评论(12).
     */
    String[] tabStrs = {"简介", "图文直播", "相关新闻", "评论()"};
    private String title;
    private ShareDialog shareDialog;
    /**
     * Overwritten on each showShare call with a link carrying the current id. The dialog listener
     * reads this field when clicked, so it shares the latest link.
     */
    private String shareUrl = "http://share.example/h5/pages/zb/twzb.html?";
    LiveInfoFragment liveInfoFragment;
    LiveNewsFragment liveNewsFragment;
    LiveCommentFragment liveCommentFragment;
    /**
     * Fragments in the same order as tabStrs; the pager adapter pairs titles and pages by index.
     */
    List<Fragment> list = new ArrayList<>();
    /**
     * Replay address. It stays empty unless the detail reply reports status 2 with an afterVideo
     * value.
     */
    String url = "";
    /**
     * Holds -1 when the intent carries no id.
     */
    private long id;
    private Dialog dialog;
    @Override
    protected void initView() {
        // Keeps the display awake while the replay video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getLongExtra("id", -1);
        int liveStatus = intent.getIntExtra("liveStatus", -1);
        // Only status 2 hides the spinner, and that is the status for which handler sets up a
        // replay video. Any other value, including the -1 default, leaves the spinner showing.
        if (liveStatus != 2) {
            view_loading.setVisibility(View.VISIBLE);
        } else {
            view_loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the detail request result on the main thread. A what of 0 is a failed request, and
     * a what of 1 carries the JSON body; other values match no case.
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
                        // leaves the tabs without pages.
                        if (liveInfoBean.getCode() == 0) {


                            // The player becomes visible for status 2 even when afterVideo is
                            // null, but setUp runs only with a non-null address.
                            if (liveInfoBean.getData().getLiveStatus() == 2) {
                                url = liveInfoBean.getData().getAfterVideo();
                                jc_video.setVisibility(View.VISIBLE);
                                if (url != null) {
                                    jc_video.setUp(url, liveInfoBean.getData().getLivePhotoSrc(), title, R.mipmap.full_screen, 0,
                                            null);
                                }
                            }


                            LogUtil.showLogE("url=" + url);


                            // The adapter is attached only after details arrive, so the pager
                            // shows no pages until then.
                            viewPager.setAdapter(new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), list, tabStrs));
                            ((MyFragmentViewPagerAdapterAndTabLayout) viewPager.getAdapter()).setPageTitle(3, "评论(" + liveInfoBean.getData().getCommentNum() + ")");
                            // Keeps all four fragments alive, so switching tabs does not rebuild
                            // them.
                            viewPager.setOffscreenPageLimit(list.size());
                            // setupWithViewPager replaces the tabs added in innt with tabs titled
                            // by the adapter, which include the updated comment count.
                            tabLayout.setupWithViewPager(viewPager);//将viewpager交给tabLayout管理


                            // Relies on innt having created liveInfoFragment before this reply is
                            // handled.
                            liveInfoFragment.setInfo(liveInfoBean.getData().getLiveDesc());
                            tv_praise.setText("(" + liveInfoBean.getData().getLikeCount() + ")");
                            // A like value of 0 means not yet liked and shows the empty icon; any
                            // other value shows the filled one.
                            if (liveInfoBean.getData().getLike() == 0) {
                                iv_praise.setImageResource(R.mipmap.praise_default);
                            } else {
                                iv_praise.setImageResource(R.mipmap.praise);

                            }
                            // Reads getLike at click time, so it follows the toggles praiseVideo
                            // writes back into the same bean.
                            iv_praise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both cases call praiseVideo, which decides the direction of
                                    // the toggle from the bean's current value. A value other than
                                    // 0 or 1 does nothing.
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

    @Override
    protected void innt() {
        // Adds the four tabs and creates the fragments in tab order. The id must already be set,
        // because every fragment receives it here.
        for (String s : tabStrs) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }


        PicTextLiveFragment picTextLiveFragment = new PicTextLiveFragment();
        Bundle bundle = new Bundle();
        // PicTextLiveFragment gets the id through its arguments Bundle, while the news and comment
        // fragments take it in their constructors.
        bundle.putLong("id",id);
        picTextLiveFragment.setArguments(bundle);
        liveInfoFragment = new LiveInfoFragment();
        liveNewsFragment = new LiveNewsFragment(id);
        list.add(liveInfoFragment);
        list.add(picTextLiveFragment);
        list.add(liveNewsFragment);
        liveCommentFragment = new LiveCommentFragment(id);
        list.add(liveCommentFragment);

    }

    @Override
    protected void inntTooBar() {
        toolbar.setLeftTitle(title);
        // The share button sends logged-out users to the login screen and opens the share dialog
        // for everyone else.
        toolbar.setButtonOnclick(R.mipmap.live_share, new IonClick() {
            @Override
            public void click(String Name) {
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                showShare();
            }
        });

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void download() {
        // The loading dialog is shown before the request, and both handler cases dismiss it.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // One Message serves each request; only one of the two callbacks fills it and sends it.
        final Message msg = new Message();

        NetConnectionUtil.netRequest(map, ApiUrl.LiveInfo, this, dialog
                , new INetCallBack() {
                    @Override
                    public void onFailure(int code) {
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String body) {
                        msg.what = 1;
                        msg.obj = body;
                        handler.sendMessage(msg);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveafterinfo;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops any player of that library when this screen leaves
        // the foreground.
        if (jc_video != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLogE("onResume");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    private LiveInfoBean liveInfoBean;

    /**
     * Sends a like toggle for the record's id. On code 0 it flips like between 0 and 1 and moves
     * likeCount by one on the UI thread. For example, like 0 with count 5 becomes like 1 with
     * count 6 and the filled icon, while like 1 with count 6 goes back to 0 and 5. The label then
     * shows the bare number, without the parentheses set by handler.
     */
    private void praiseVideo(final LiveInfoBean.DataBean recordsBean, final Boolean liked, final ImageView praiseIV, final TextView praiseNub) {

        Map<String, Object> map = new HashMap<>();
        map.put("vlId", recordsBean.getId());
        final Message msg = new Message();

        NetConnectionUtil.netRequest(map, ApiUrl.VIDEO_UPDATELIVELIKE, this, dialog
                , new INetCallBack() {
                    @Override
                    public void onFailure(int code) {
                        // Reuses what 0, so a failed like request dismisses the loading dialog and
                        // shows the network error toast.
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String body) {
                        LogUtil.showLogE(body);
                        try {
                            JSONObject object = new JSONObject(body);
                            int code = object.getInt("code");
                            // getString throws when the msg key is absent. Control then jumps to
                            // the catch block and no icon or count changes.
                            final String message = object.getString("msg");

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
                        // handler has no case for what 2, so this message changes nothing there.
                        msg.what = 2;
                        msg.obj = body;
                        handler.sendMessage(msg);
                    }
                });
    }

    private void showShare() {
        // Rebuilt on every call so the link always carries the current id.
        shareUrl = "http://share.example/h5/pages/zb/twzb.html?id=" + id;

        // The dialog and its listeners are created once and reused, and the listeners read title
        // and shareUrl when clicked.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.style.MyDialog);
            shareDialog.setNoOnclickListener(new ShareDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(int i) {

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl); // 标题的超链接
                    sp.setText(title);

                    // WechatMoments is the fallback for any option outside 0 to 3.
                    Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);

                    // Only options 0 and 1 set the webpage share type and url. The QZone and QQ
                    // options rely on the title link set above.
                    if (i == 0) {
                        plat = ShareSDK.getPlatform(Wechat.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(shareUrl);
                    }

                    if (i == 1) {
                        sp.setUrl(shareUrl);
                        plat = ShareSDK.getPlatform(WechatMoments.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }

                    if (i == 2) {
                        plat = ShareSDK.getPlatform(QZone.NAME);
                    }
                    if (i == 3) {
                        plat = ShareSDK.getPlatform(QQ.NAME);
                    }
                    // This activity receives the outcome in onCancel, onComplete and onError.
                    plat.setPlatformActionListener(LiveAfterInfoActivity.this); // 设置分享事件回调
                    // 执行分享
                    plat.share(sp);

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

    @SuppressLint("HandlerLeak")
    Handler handlerShare = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showText("分享成功");
                    break;
                case 2:
                    ToastUtil.showText("取消分享");
                    break;
                case 3:
                    ToastUtil.showText("分享失败");
                    break;
            }
        }
    };

    @Override
    public void onCancel(Platform platform, int action) {
        // Share callbacks only post to handlerShare; the toast itself is shown by that handler.
        handlerShare.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        handlerShare.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int errorcode, Throwable throwable) {
        throwable.printStackTrace();
        Message m = new Message();
        m.what = 3;
        // The error text is attached, but handlerShare shows only its fixed failure toast.
        m.obj = throwable.getMessage();
        handlerShare.sendMessage(m);
    }
}
