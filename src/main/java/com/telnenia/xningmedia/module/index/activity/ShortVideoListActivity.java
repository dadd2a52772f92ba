/*
 * Shows short videos as a full-screen vertical pager, playing the item on screen and loading more
 * pages as the user reaches the end. The list comes either from intent extras (start position,
 * page and items) or from a paged network request. Replies to that request, and to the like,
 * collect, comment-list and report requests, are posted as messages to the main-thread handler.
 * ViewPagerLayoutManager callbacks decide which attached child is started or stopped, and
 * current_videoView tracks the playing view for the lifecycle methods. A comment fragment slides
 * over the list, and a share dialog hands off to a ShareSDK platform whose result callbacks come
 * back through a second handler.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.ShareDialog;
import com.telnenia.xningmedia.module.index.adapter.NewShortVideoListAdapter;
import com.telnenia.xningmedia.module.index.bean.ShortVideoListBean;
import com.telnenia.xningmedia.module.live.fragment.ShortVideoCommentFragment;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MDutil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.PermissionChecker;
import com.telnenia.xningmedia.utils.StringUtils;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.utils.viewpager.OnViewPagerListener;
import com.telnenia.xningmedia.utils.viewpager.ViewPagerLayoutManager;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShortVideoListActivity extends BaseActivity implements ShortVideoCommentFragment.finishInterface, PlatformActionListener {

    @BindView(R.id.video_list)
    RecyclerView mVideoList;
    @BindView(R.id.commentFragment)
    FrameLayout commentFragment;
    @BindView(R.id.closeCommentFragment)
    View closeCommentFragment;

    private ViewPagerLayoutManager mLayoutManager;
    private NewShortVideoListAdapter mShortVideoListAdapter;
    private List<ShortVideoListBean.DataBean> mItemList;
    private int mCurrentPosition = -1;
    private Integer page;
    private Dialog dialog;
    private boolean isMyVideo;

    /**
     * Handles network replies on the main thread. what 0 means any failed request: it closes the
     * loading dialog and shows a network-error toast. what 1 carries the JSON of a list page. what
     * 2 and 3 are accepted and ignored, and no case matches the 4 and 5 sent by collect and
     * report.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    DialogUIUtils.showToast("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("短视频列表:" + msg.obj);
                    try {
                        // A body that is not valid JSON, or a bean whose data is null, throws here
                        // and lands in the empty catch. The page is then dropped with no toast.
                        ShortVideoListBean bean = new Gson().fromJson((String) msg.obj, ShortVideoListBean.class);
                        if (bean.getCode() == 0) {
                            // An empty page leaves the list and the adapter untouched, so
                            // scrolling past the end just asks for the next page again.
                            if (bean.getData().size() != 0) {
                                if (mItemList == null) {
                                    mItemList = bean.getData();
                                    initVideoView();
                                    LogUtil.showLogE("为空时添加数据:" + msg.obj);
                                    mShortVideoListAdapter.notifyDataSetChanged();
                                } else {
                                    // Appends to the same list object the adapter was built with
                                    // in innt. That is why notifyDataSetChanged is enough to show
                                    // the new items. For example, a 10-item list plus a 10-item
                                    // page becomes 20 items.
                                    mItemList.addAll(bean.getData());
                                    LogUtil.showLogE("不为空时添加数据:" + msg.obj);
                                    mShortVideoListAdapter.notifyDataSetChanged();

                                }
                            }

                        } else {
                            // A non-zero code shows the server's message and leaves the list
                            // unchanged.
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:

                    break;
                case 3:

                    break;


            }
        }

        ;
    };
    /**
     * inntData returns at once while this is true. Every request callback in this class sets it
     * back to false.
     */
    private boolean isDownload;

    private void initVideoView() {

    }

    @Override
    protected void innt() {
        // -1 marks a normal launch with no list handed over. Any other value is the adapter index
        // to scroll to in inntEvent.
        mCurrentPosition = getIntent().getIntExtra("mCurrentPosition", -1);
        isMyVideo = getIntent().getBooleanExtra("isMyVideo", false);

        LogUtil.showLogE("svcId:mCurrentPosition:" + mCurrentPosition);
        // The loading dialog is also passed to every network request and closed by handler message
        // 0 or 1. In the intent path it is dismissed right away, because nothing is loading.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        if (-1 != mCurrentPosition) {
            page = getIntent().getIntExtra("page", 1);
            LogUtil.showLogE("page:" + page);
            // The list and its page number come from the screen that opened this one. Later
            // bottom-of-list loads then continue from that page.
            mItemList = (ArrayList<ShortVideoListBean.DataBean>) getIntent().getSerializableExtra("mItemList");
            MyDialogUtils.dismiss(dialog);
        } else {
            // An empty list is created before the request so the adapter below has a list to share
            // with the handler's append.
            mItemList = new ArrayList<>();
            inntData();
        }
        // The layout manager must be built here, before inntEvent runs, because inntEvent
        // registers its pager listener on it.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mShortVideoListAdapter = new NewShortVideoListAdapter(mItemList, isMyVideo);
        mVideoList.setLayoutManager(mLayoutManager);
        mVideoList.setAdapter(mShortVideoListAdapter);
    }

    private void inntData() {
        // Stops a second list request from being sent while one is flagged as in flight.
        if (isDownload) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // page is null on a normal launch, so the first request asks for page 1. In the intent
        // path it already holds the passed-in page.
        if (page == null) {
            page = 1;
        }
        map.put("currentPage", page);
        // One Message is made per request and is sent exactly once by whichever callback fires.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_FINDLIST, this, dialog, new INetCallBack() {

            @Override
            public void onFailure(int code) {
                // A failed later page is asked again when the bottom is reached next. Stepped back
                // here, not in the handler, whose message 0 also ends the like, collect and report
                // requests.
                if (page > 1)
                    page--;
                // Message 0 closes the loading dialog and shows the network-error toast.
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String string) {
                // The raw JSON goes to the main thread as message 1 to be parsed and merged into
                // the list.
                msg.what = 1;
                msg.obj = string;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    @Override
    protected void download() {

    }


    @Override
    protected void inntTooBar() {

    }

    int commentListPage = 1;

    @Override
    protected void inntEvent() {

        closeCommentFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideCommentFragment();
            }
        });
        // An empty click listener consumes taps on the comment panel itself. Only the
        // closeCommentFragment view closes it.
        commentFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The pager calls these as pages settle. In each case the video to act on is picked by its
        // child index among the attached item views, not by adapter position.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtil.showLogE("onInitComplete");
                // When the first layout finishes, the first attached child starts playing.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtil.showLogE("释放位置:" + position + " 下一页:" + isNext);
                // When moving forward, the page being left is the first attached child (index 0).
                // When moving back, it is the second (index 1).
                releaseVideo(isNext ? 0 : 1);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                LogUtil.showLogE("选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                // At the last item, the next page is requested. page cannot be null here: it was
                // read from the intent or set to 1 by inntData.
                if (isBottom) {
                    page++;
                    inntData();
                }

                // After a page settles, the selected item is the first attached child, so index 0
                // is started rather than the reported position.
                playVideo(0);
            }
        });

        // Jumps to the item the user tapped on the opening screen. Playback then starts through
        // onInitComplete or onPageSelected.
        if (-1 != mCurrentPosition) {
            mLayoutManager.scrollToPosition(mCurrentPosition);
        }
    }


    /**
     * The video last started by playVideo. onPause, onResume and onDestroy act only on this view.
     */
    private PLVideoTextureView current_videoView;

    /**
     * Starts the video in the first attached item view and wires that view's like, collect,
     * comment and share buttons to the bean it shows. The position argument is not read: the view
     * is always child 0.
     */
    private void playVideo(int position) {

        LogUtil.showLogE("开始播放");
        View itemView = mVideoList.getChildAt(0);
        final PLVideoTextureView videoView = itemView.findViewById(R.id.video_texture_view);
        final ImageView imgPlay = itemView.findViewById(R.id.image_pause_play);
        final ImageView imgThumb = itemView.findViewById(R.id.cover_image);
        // Stored before starting, so lifecycle methods can pause or stop this view even while it
        // is still buffering.
        current_videoView = videoView;
        videoView.start();

        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

                // Every listed info code other than 3 is ignored. The cover image and play icon
                // stay visible until code 3 arrives, so the user never sees an empty frame.
                switch (what) {
                    case 701:       //开始缓冲
                    case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:       //缓冲结束
                    case 10001:
                    case 10002:
                    case 10003:
                    case 10004:
                    case 10005:
                    case 200:
                    case 802:
                    case 340:
                        break;
                    case 3:     //开始渲染视频帧
                        LogUtil.showLogE("隐藏播放图片");
                        imgPlay.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // The adapter-set tag must hold this item's Integer index in mItemList; the cast unboxes
        // it. Without it the click handlers below could not find the bean.
        final int itemPosition = (int) videoView.getTag();
        // The handlers below capture this bean, so their state changes stay on the model and
        // survive view recycling.
        final ShortVideoListBean.DataBean recordsBean = mItemList.get(itemPosition);

        //点赞
        final ImageView praiseIV = itemView.findViewById(R.id.praise);
        final TextView praiseNub = itemView.findViewById(R.id.praiseNub);
        praiseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking needs a logged-in user, so guests are sent to the login screen.
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Only states 0 and 1 send a request. Whatever the flag passed, praiseVideo flips
                // the state that the bean holds when the reply arrives.
                switch (recordsBean.getLikeState()) {
                    case 0:
                        praiseVideo(recordsBean, false, praiseIV, praiseNub);
                        break;
                    case 1:
                        praiseVideo(recordsBean, true, praiseIV, praiseNub);
                        break;
                }
            }
        });

        //收藏
        final ImageView collectionIV = itemView.findViewById(R.id.collection);
        final TextView collectionNub = itemView.findViewById(R.id.collectionNub);
        collectionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collecting has no login check here and follows the same 0/1 rule as liking.
                switch (recordsBean.getCollectState()) {
                    case 0:
                        collectVideo(recordsBean, false, collectionIV, collectionNub);
                        break;
                    case 1:
                        collectVideo(recordsBean, true, collectionIV, collectionNub);
                        break;
                }
            }
        });

        //评论
        final ImageView commentIV = itemView.findViewById(R.id.comment);
        TextView commentNub = itemView.findViewById(R.id.commentNub);
        // The comment count is filled in here when playback starts. Like and collect counts are
        // updated by their own request replies.
        commentNub.setText("" + recordsBean.getCommentNum());
        commentIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Each tap adds a new comment fragment to the container. It is stored in fields so
                // hideCommentFragment can remove this exact instance.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                shortVideoCommentFragment = new ShortVideoCommentFragment();
                shortVideoCommentFragment.svId = recordsBean.getShortVideoId();
                fragmentTransaction.add(R.id.commentFragment, shortVideoCommentFragment);
                fragmentTransaction.commit();

                // Fetches the comment list for this video while the panel slides up.
                getCommentList(recordsBean.getShortVideoId());
                showCommentFragment();
            }
        });

        //分享
        final ImageView shareIV = itemView.findViewById(R.id.iv_share);
        TextView shareTv = itemView.findViewById(R.id.tv_share);
        shareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Shares the video URL, with the description as title and text and the preview
                // path as image.
                showShare(recordsBean.getVideoUrl(), recordsBean.getVideoDesc(), recordsBean.getPreviewPath());

            }
        });

    }


    /**
     * Stops the video at the given child index and restores its idle look: the cover fades back in
     * and the play icon fades to transparent.
     */
    private void releaseVideo(int index) {
        View itemView = mVideoList.getChildAt(index);
        final PLVideoTextureView videoView = itemView.findViewById(R.id.video_texture_view);
        final ImageView imgThumb = itemView.findViewById(R.id.cover_image);
        final ImageView imgPlay = itemView.findViewById(R.id.image_pause_play);

        videoView.stopPlayback();

        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }

    /**
     * 点赞
     */
    private void praiseVideo(final ShortVideoListBean.DataBean recordsBean, final Boolean like, final ImageView praiseIV, final TextView praiseNub) {
        // Only the video id is sent. The new like state is taken from the bean when the reply
        // arrives, not from the request.
        Map<String, Object> map = new HashMap<>();
        map.put("shortVideoId", recordsBean.getShortVideoId());
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_UPDATELINKESTATUS, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String string) {
                LogUtil.showLogE(string);
                try {
                    JSONObject object = new JSONObject(string);
                    final int code = object.getInt("code");
                    final String message = object.getString("msg");
                    if (code == 0) {
                        // Posted with runOnUiThread so the bean and view updates run on the main
                        // thread, whatever thread the callback uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Flips the local state and count to match the server's toggle.
                                // For example, 12 likes with state 0 become state 1 and 13 likes
                                // with the filled heart.
                                switch (recordsBean.getLikeState()) {
                                    case 0:
                                        recordsBean.setLikeState(1);
                                        recordsBean.setVideoLikes(recordsBean.getVideoLikes() + 1);
                                        praiseIV.setImageResource(R.mipmap.btn_love_pre_color);
                                        praiseNub.setText("" + recordsBean.getVideoLikes());
                                        break;
                                    case 1:
                                        recordsBean.setLikeState(0);
                                        recordsBean.setVideoLikes(recordsBean.getVideoLikes() - 1);
                                        praiseIV.setImageResource(R.mipmap.btn_love_pre);
                                        praiseNub.setText("" + recordsBean.getVideoLikes());
                                        break;
                                }
                                ToastUtil.showText(message);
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
                // Posted as message 2 after a reply or a parse failure. The handler ignores it, so
                // the loading dialog is not closed on this path.
                msg.what = 2;
                msg.obj = string;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * Sends the video id and commentListPage. The reply is only logged and posted as message 3,
     * which the handler does nothing with.
     */
    private void getCommentList(long svId) {
        Map<String, Object> map = new HashMap<>();
        map.put("svId", svId);
        map.put("currentPage", commentListPage);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_FINDCOMMENTLIST, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String string) {
                LogUtil.showLogE(string);
                msg.what = 3;
                msg.obj = string;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * 收藏
     */
    private void collectVideo(final ShortVideoListBean.DataBean recordsBean, final Boolean collect,
                              final ImageView collectionIV, final TextView collectionNub) {
        // Like praiseVideo, only the id is sent, and the reply decides how the local collect state
        // flips.
        Map<String, Object> map = new HashMap<>();
        map.put("shortVideoId", recordsBean.getShortVideoId());
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_UPDATECOLLECTSTATUS, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String string) {
                LogUtil.showLogE(string);
                try {
                    JSONObject object = new JSONObject(string);
                    final int code = object.getInt("code");
                    final String message = object.getString("msg");
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //收藏成功
                                switch (recordsBean.getCollectState()) {
                                    case 0:
                                        recordsBean.setCollectState(1);
                                        collectionIV.setImageResource(R.mipmap.video_collection_click);
                                        recordsBean.setVideoCollects(recordsBean.getVideoCollects() + 1);
                                        collectionNub.setText("" + recordsBean.getVideoCollects());
                                        break;
                                    case 1:
                                        recordsBean.setCollectState(0);
                                        recordsBean.setVideoCollects(recordsBean.getVideoCollects() - 1);
                                        collectionIV.setImageResource(R.mipmap.video_collection);
                                        collectionNub.setText("" + recordsBean.getVideoCollects());
                                        break;
                                }
                                ToastUtil.showText(message);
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

                // Message 4 matches no case in the handler.
                msg.what = 4;
                msg.obj = string;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * 举报
     */
    private void reportVideo(final ShortVideoListBean.DataBean recordsBean, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("shortVideoId", recordsBean.getShortVideoId());
        map.put("reportContent", reason);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_INSERTUSERREPORT, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String string) {
                LogUtil.showLogE(string);
                try {
                    JSONObject object = new JSONObject(string);
                    final int code = object.getInt("code");
                    final String message = object.getString("msg");
                    // On success, a default thanks message is shown when the server's msg is null
                    // or empty.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(StringUtils.isNullOrEmpty(message) ? "举报成功，请耐心等待" : message);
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
                msg.what = 5;
                msg.obj = string;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }


    private boolean isPermissionOK() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        boolean isPermissionOK = true;
        // Below API 23 the check is skipped and permissions count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mPermissionChecker.checkPermission()) {
            isPermissionOK = false;
        }
        if (!isPermissionOK) {
            ToastUtil.showText("Some permissions is not approved !!!");
        }
        return isPermissionOK;
    }

    @Override
    protected int getLayoutId() {
        // Sets the navigation and status bar style before the base class inflates the returned
        // layout.
        MDutil.NavigationBarStatusBar(this, true);
        return R.layout.activity_short_video_list;
    }

    @Override
    protected void initView() {

    }

    /**
     * Remembers whether the video was playing when paused, so onResume restarts only a video the
     * user had not paused.
     */
    private boolean videoIsPlaying = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (current_videoView != null) {
            // For example, a video the user paused stays paused after the app comes back, while
            // one that was playing resumes.
            videoIsPlaying = current_videoView.isPlaying();
            current_videoView.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current_videoView != null) {
            current_videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (current_videoView != null) {
            LogUtil.showLogE("onResume" + current_videoView.isPlaying());
            if (videoIsPlaying) {
                current_videoView.start();
            }
        }
    }

    /**
     * fragmentManager, the transaction and the fragment are set together by the comment click. A
     * non-null fragment therefore also means fragmentManager is set.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ShortVideoCommentFragment shortVideoCommentFragment;

    public void hideCommentFragment() {
        // The null check lets this run safely before any comment panel was opened, for example via
        // the close view or the fragment callback.
        if (shortVideoCommentFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(shortVideoCommentFragment);
            fragmentTransaction.commit();
        }
        MyUtils.hintInput(this);
        closeCommentFragment.setVisibility(View.GONE);
        // Slides the panel from its resting place down by one full own height over 200 ms.
        TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        ctrlAnimation.setDuration(200);//设置动画持续时间
        // A zero-delay post runs after this method returns, so the end listener set below is
        // already in place when the animation starts.
        commentFragment.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentFragment.startAnimation(ctrlAnimation);
            }
        }, 0);
        ctrlAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is set to GONE only after the slide ends, so it stays visible while it
                // moves. After that, isShown() is false and the back key works again.
                commentFragment.setVisibility(View.GONE);//在动画结束时把原来的控制面板Layout隐藏掉
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * 展示评论的Fragment
     */
    private void showCommentFragment() {
        // Slides the panel up from one own height below into place over 200 ms, the reverse of
        // hideCommentFragment.
        TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        ctrlAnimation.setDuration(200);//设置动画持续时间
        commentFragment.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both views become visible in the same posted step as the animation starts, so
                // the panel is not drawn in place for a frame before it slides.
                commentFragment.setVisibility(View.VISIBLE);
                closeCommentFragment.setVisibility(View.VISIBLE);
                commentFragment.startAnimation(ctrlAnimation);
            }
        }, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the comment panel is showing, the back press is swallowed and does nothing.
            // Otherwise the activity finishes. Either way, the default back handling is skipped.
            if (commentFragment.isShown()) {
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    Integer statusBarHeight;

    /**
     * Looks up the system status bar dimension once and caches it. If the resource is missing, the
     * result stays 0.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight == null) {
            statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    @Override
    public void getFinishMethodForActivity() {
        hideCommentFragment();
    }

    /**
     * Created once and reused. The listeners are set again on each showShare call so they capture
     * the current video's data.
     */
    private ShareDialog shareDialog;

    /**
     * Brings ShareSDK results back to the main thread as toasts: 1 is success, 2 is cancel and 3
     * is error. The error text placed in msg.obj is not shown.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerShare = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //成功
                    ToastUtil.showText("分享成功");
                    break;
                case 2:
                    //取消
                    ToastUtil.showText("取消分享");
                    break;
                case 3:
                    //失败
                    ToastUtil.showText("分享失败");
                    break;
            }
        }
    };

    private void showShare(String shareUrl, final String title, final String image) {
        LogUtil.showLogE("shareUrl=" + shareUrl + "==title==" + title);
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.style.MyDialog);
        }

        shareDialog.setNoOnclickListener(new ShareDialog.onNoOnclickListener() {

            @Override
            public void onNoClick(int index) {

                final Platform.ShareParams param = new Platform.ShareParams();
                param.setTitle(title);
                param.setTitleUrl(shareUrl); // 标题的超链接
                param.setImageUrl(image);
                param.setText(title);
                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                // Indexes 0 and 1 share as a web page with the link set. 2 and 3 pick QZone and QQ
                // with the title link only. Any other index falls back to moments without the
                // web-page type.
                if (index == 0) {
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    param.setShareType(Platform.SHARE_WEBPAGE);
                    param.setUrl(shareUrl);
                }
                if (index == 1) {
                    param.setUrl(shareUrl);
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    param.setShareType(Platform.SHARE_WEBPAGE);
                }
                if (index == 2) {
                    plat = ShareSDK.getPlatform(QZone.NAME);
                }
                if (index == 3) {
                    plat = ShareSDK.getPlatform(QQ.NAME);
                }
                // Results come back through this activity's onComplete, onCancel and onError,
                // which forward them to handlerShare.
                plat.setPlatformActionListener(ShortVideoListActivity.this); //设置分享事件回调
                plat.share(param); //分享
                shareDialog.dismiss();
            }
        });

        shareDialog.setYesOnclickListener(new ShareDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // The dialog's confirm button only closes it, without sharing.
                shareDialog.dismiss();
            }

        });

        shareDialog.show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Each ShareSDK callback only posts a message, and the toast is then shown from
        // handlerShare on the main thread.
        handlerShare.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        handlerShare.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        msg.obj = throwable.getMessage();
        handlerShare.sendMessage(msg);
    }
}
