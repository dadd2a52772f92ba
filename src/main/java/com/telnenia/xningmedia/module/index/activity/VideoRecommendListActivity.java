/*
 * Shows the server's short-video list in a pull-to-refresh grid, ten items a page. Pulling down
 * reloads page 1 and pulling up asks for the next page; both go through download(), which posts
 * the request, and its network callbacks hand a Message to handler on the UI thread. handler
 * parses the JSON, replaces or extends list, refreshes the adapter, and rolls page back when a
 * later page fails or comes back empty. isDownload is shared by the pull listeners, download() and
 * the callbacks to keep one request in flight. Returning from the release or player screen reloads
 * from page 1.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.ShortVideoListBean;
import com.telnenia.xningmedia.module.index.bean.VideoItem;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.DensityUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频列表
 */
public class VideoRecommendListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;

    @BindView(R.id.view_no_data)
    View view_no_data;

    @BindView(R.id.gridView)
    PullToRefreshGridView gridView;


    private ArrayList<VideoItem> mItemList = new ArrayList<>();


    /**
     * Page number sent as currentPage; starts at 1 and is kept in step with what list holds by the
     * rollbacks in handler.
     */
    int page = 1;

    Dialog dialog;

    CommonAdapter<ShortVideoListBean.DataBean> adapter;

    /**
     * Backs the adapter and is passed whole to the player screen; page 1 results replace it, later
     * pages are appended.
     */
    List<ShortVideoListBean.DataBean> list = new ArrayList<>();

    /**
     * True from a pull until the request's callback clears it; while true, download() only ends
     * the refresh animation.
     */
    boolean isDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recommend_list;
    }

    @Override
    protected void initView() {

        // 发布
        toolbar.setButtonOnclick(R.mipmap.release, new IonClick() {
            @Override
            public void click(String type) {
                // Logged-in users get the release screen with request code 0, whose result reloads
                // the list; others are sent to login.
                if (UserData.isLogin(mContext)) {
                    startActivityForResult(VideoReleseActivity.class,0);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    protected void innt() {
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set after download() so the request just started is not itself blocked; the flag
                // then holds off further pulls.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page advances only when no request is pending, so repeated pulls cannot skip
                // pages.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });


        adapter = new CommonAdapter<ShortVideoListBean.DataBean>(mContext, list, R.layout.item_video_recommend) {
            @Override
            public void convert(ViewHolder holder, int position, ShortVideoListBean.DataBean item) {
                // 重新布局控件高度
                LinearLayout.LayoutParams lp = null;
                // Height keeps a 370:444 width-to-height ratio for a cell of half the screen less
                // 10dp; e.g. a 1080px screen with 30px for 10dp gives (1080-30)/2 = 525, then
                // 525*444/370 = 630px. The multiply comes before the divide so less is lost to
                // integer rounding.
                lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ((MyUtils.getScreenSize(mContext)[0] - DensityUtil.dip2px(mContext, 10)) / 2) * 444 / 370
                );
                View convertView = holder.getConvertView();
                View relativelayout = convertView.findViewById(R.id.relativelayout);
                relativelayout.setLayoutParams(lp);

                holder.setImageByUrl(R.id.cover, item.getPreviewPath(), mContext);

                holder.setImageByUrl(R.id.headView, item.getHeadPhoto(), mContext);

                holder.setText(R.id.userName, item.getNickname());
            }
        };

        // GridView spacing is given in pixels.
        gridView.getRefreshableView().setHorizontalSpacing(10);
        gridView.getRefreshableView().setVerticalSpacing(10);

        gridView.setAdapter(adapter);
    }

    @Override
    protected void inntTooBar() {

        toolbar.setTitle("小视频");
    }

    @Override
    protected void inntEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.showLogE("position:" + position);
                Intent intent = new Intent(mContext, ShortVideoListActivity.class);
                // The whole loaded list, the tapped index and the current page go to the player
                // screen; the cast works because list is an ArrayList, and request code 0 makes
                // its return reload page 1.
                intent.putExtra("mItemList", (Serializable) list);
                intent.putExtra("mCurrentPosition", position);
                intent.putExtra("page", page);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever the request or result code.
        page = 1;
        download();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    gridView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    DialogUIUtils.showToast("网络异常，请检查网络");
                    break;
                case 1:
                    gridView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("短视频列表:" + msg.obj);
                    try {
                        ShortVideoListBean bean = new Gson().fromJson((String) msg.obj, ShortVideoListBean.class);
                        if (bean.getCode() == 0) {
                            // Only a first-page response replaces the list, so pull-down and
                            // returns from other screens start over while pull-up appends.
                            if (page == 1) {
                                list.clear();
                            }
                            if (bean.getData().size() != 0) {
                                // 展示视频数据
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                if (page == 1) {// 第一页无数据
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {// 无分页数据

                                    // Undoing the increment lets the next pull-up ask for the same
                                    // page again, e.g. an empty page 3 drops page back to 2.
                                    page--;
                                    DialogUIUtils.showToast("无更多数据");
                                }
                            }
                            // Runs for every code-0 response, so a cleared list with an empty
                            // first page also empties the grid.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server's message and leaves list
                            // untouched.
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // A pending request is not duplicated; this path only closes the pull animation that the
        // second pull started.
        if (isDownload) {
            gridView.onRefreshComplete();
            return;
        }
        // Any loading dialog still up from an earlier call is closed before a new one replaces the
        // field.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // One Message per request, filled by whichever callback fires and sent to handler, which
        // runs on the thread that created it.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_FINDLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int failType) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Clearing the flag re-enables pulls once either callback has run.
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
}
