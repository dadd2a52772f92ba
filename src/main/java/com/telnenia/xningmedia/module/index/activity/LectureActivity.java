/*
 * Shows a live-video screen where a PLVideoTextureView plays one stream and a list of stream
 * entries fetched from the server lets the user switch between them. download() sends a paged
 * request with columnId 2 and page size 10. Its callback passes the reply to the handler, which
 * fills mDataList, refreshes the adapter and, after a one-second delay, switches playback to the
 * first entry's address. The url field is shared by the tap-to-pause view, the full-screen button,
 * the list click handler and the handler, so whichever sets it last decides what plays. Playback
 * pauses in onPause, restarts in onResume and stops in onDestroy, which also drops any switch
 * still waiting on the handler.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.SelectExchangeNumRecyclerAdapter;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.MenuAccountBean;
import com.telnenia.xningmedia.module.live.activity.LiveFullScreenActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.VideoUtil;
import com.telnenia.xningmedia.widget.ToolBarView;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements PLOnInfoListener so that the player's info events reach onInfo, which hides the
 * loading bar when buffering ends.
 */
public class LectureActivity extends BaseActivity implements PLOnInfoListener {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.recycler_num)
    RecyclerView recyclerNum;
    @BindView(R.id.layout_list)
    LinearLayout layout_list;
    @BindView(R.id.layout_detail)
    LinearLayout layout_detail;
    @BindView(R.id.video_texture_view)
    PLVideoTextureView videoView;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.iv_fullScreen)
    ImageButton iv_fullScreen;
    @BindView(R.id.image_pause_play)
    ImageButton pausePlayImage;
    @BindView(R.id.view_loading)
    ProgressBar view_loading;

    /**
     * Address of the stream currently chosen. List clicks and each successful reply overwrite it,
     * and a null value means nothing can play: the full-screen button then shows a toast instead
     * of opening.
     */
    private String url = "rtmp://203.0.113.10:443/webcast/live-pc";
    /**
     * One-based page number, sent as currentPage. A reply for page 1 replaces the list, and a
     * later page that comes back empty steps this back by one.
     */
    private int page=1;
    /**
     * Set back to false when a request finishes, on both failure and success.
     */
    private boolean isDownload;
    private SelectExchangeNumRecyclerAdapter mDetailSelectTimeAdapter;
    /**
     * The adapter is built on this same list object, so clear() or addAll() followed by
     * notifyDataSetChanged() updates the rows without creating a new adapter.
     */
    private ArrayList<MenuAccountBean.DataBean> mDataList = new ArrayList<>();
    private Dialog dialog;
    @Override
    protected void innt() {

    }

    @Override
    protected void initView() {
        // The AV options are applied before any path is set, so every stream opened later uses
        // them.
        videoView.setAVOptions(VideoUtil.createAVOptions());
        //画面比例
        videoView.setDisplayAspectRatio(1);
        //设置监听器
        videoView.setOnInfoListener(this);
        // A tap pauses the stream if it is playing and shows the pause overlay. Otherwise it sets
        // the path from url again, if url has one (else the old stream goes on), and starts.
        topView.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                pausePlayImage.setVisibility(View.VISIBLE);
            } else {
                if (url != null)
                    videoView.setVideoPath(url);
                videoView.start();
                pausePlayImage.setVisibility(View.GONE);
            }

        });
        // Passes the current url to the full-screen activity under the "url" extra. When url is
        // null, a toast is shown instead of opening the activity.
        iv_fullScreen.setOnClickListener(view -> {
            if(url!=null){
                Intent intent=new Intent(mContext, LiveFullScreenActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }else{
                ToastUtil.showText("数据获取失败，请重试！");
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerNum.setLayoutManager(layoutManager);
        // The adapter shares mDataList, so the list stays empty until the handler adds the first
        // reply.
        mDetailSelectTimeAdapter = new SelectExchangeNumRecyclerAdapter(mContext, mDataList);
        recyclerNum.setAdapter(mDetailSelectTimeAdapter);
        // Takes the tapped entry's HttpIp as the new url and plays it on a loop. A null address
        // still replaces url, so afterwards the full-screen button only shows its toast.
        mDetailSelectTimeAdapter.setOnItemClickListener((view, position) -> {
            LogUtil.showLogE("num=="+mDataList.get(position).getName());
            url=mDataList.get(position).getHttpIp();
            if(url!=null){
                videoView.setVideoPath(url);
                videoView.setLooping(true);
                videoView.start();
            }

        });
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("广电直播");
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check keeps this hook from calling into a player field that has been cleared.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // stopPlayback ends the stream instead of only pausing it, because the screen is going
            // away.
            videoView.stopPlayback();
        }
        // A stream switch still waiting is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLogE("onResume");
        // Restarts whatever path was last set, which also resumes the stream paused in onPause.
        if (videoView != null)
            videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture;
    }

    /**
     * The list panel and the detail panel take turns on screen: tapping the list panel hides it
     * and shows the detail panel, and iv_more does the reverse.
     */
    @OnClick({R.id.layout_list, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_list:
                layout_list.setVisibility(View.GONE);
                layout_detail.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_more:
                layout_detail.setVisibility(View.GONE);
                layout_list.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 网络加载
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a failed request and what 1 is a reply with the JSON text in obj; the
            // callbacks in download() set both.
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    try {
                        MenuAccountBean menuAccountBean = new Gson().fromJson((String) msg.obj, MenuAccountBean.class);

                        // Code 0 is taken as success. Any other code shows the server's msg text.
                        if (menuAccountBean.getCode() == 0) {
                            // A reply for page 1 replaces the list, while later pages append. For
                            // example, if page 2 comes back with no entries, page drops back to 1
                            // and "无更多数据" is shown.
                            if(page==1){
                                mDataList.clear();
                            }
                            if(menuAccountBean.getData().size()!=0){
                                mDataList.addAll(menuAccountBean.getData());
                                mDetailSelectTimeAdapter.notifyDataSetChanged();
                            }else{
                                if(page!=1){
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                              }
                            // The first entry of the reply becomes the stream, whichever page was
                            // loaded.
                            url=menuAccountBean.getData().get(0).getHttpIp();
                            LogUtil.showLogE("url===" + url);
                            if (url != null) {
                                // The fixed starting address is loaded, started and paused at
                                // once. The reply's address then replaces it after one second.
                                videoView.setVideoPath("rtmp://203.0.113.10:443/webcast/live-pc");
                                videoView.setLooping(true);
                                videoView.start();
                                videoView.pause();
                                // The switch waits a second on the handler, so the UI thread is not held.
                                handler.postDelayed(() -> {
                                    videoView.setVideoPath(url);
                                    videoView.setLooping(true);
                                    videoView.start();
                                }, 1000);
                            }


                        } else {
                            ToastUtil.showText(menuAccountBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // The dialog is kept in a field so that the handler can dismiss it when the reply or
        // failure arrives.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("columnId",2);
        map.put("currentPage",page);
        map.put("pageSize",10);
        // One Message per request; whichever callback fires fills it in and sends it once.
        Message msg = new Message();

        // Both callbacks only post to the handler, which was created on the main thread with the
        // activity, so the list and the player are touched only on that thread.
        NetConnectionUtil.netRequest(map, ApiUrl.T_VIDEOCONFIG_FINDLIST, this,dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String data) {
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
                isDownload = false;
            }

        });
    }

    @Override
    public void onInfo(int what, int extra) {
        // Only MEDIA_INFO_BUFFERING_END is handled. All other info codes are ignored.
        if (what == PLOnInfoListener.MEDIA_INFO_BUFFERING_END) {
            view_loading.setVisibility(View.INVISIBLE);
        }
    }
}
