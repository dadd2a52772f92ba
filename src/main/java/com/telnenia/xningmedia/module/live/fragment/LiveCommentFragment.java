/*
 * Shows the comments of one live stream, given by the id passed to the constructor, with paged
 * pull-to-refresh, per-comment like toggling and an input box for posting a new comment. The list
 * load and the comment post pack their results into a Message for handler: what 0 for a failure, 1
 * for a comment page, 2 for a post reply. handler then ends the pull, rebuilds or extends the
 * list, or clears the input box. The like request changes its row's bean and icon in its own
 * callback. A global layout listener moves the input box up and down with the soft keyboard.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.live.bean.LiveCommentListBean;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.CommonUtils;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment takes the live id through its constructor, so Lint's check for a no-argument
 * fragment constructor is silenced; id is set only there.
 */
@SuppressLint("ValidFragment")
public class LiveCommentFragment extends BaseFragment {


    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.edit)
    EditText mEditText;
    @BindView(R.id.editSendIv)
    TextView editSendIv;
    @BindView(R.id.editTextBodyLl)
    public LinearLayout mEditTextBody;
    @BindView(R.id.testRela)
    RelativeLayout testRela;

    int page = 1;//请求的页数
    /**
     * The pending-request flag for list loads: the pull listeners set it after download(), and the
     * list callbacks and the comment post's callbacks clear it.
     */
    boolean isDownload;

    CommonAdapter<LiveCommentListBean.DataBean> adapter;
    /**
     * Shared with the adapter; handler clears it on page 1 and appends later pages to it.
     */
    List<LiveCommentListBean.DataBean> list = new ArrayList<>();
    private int mScreenHeight;//这是整个根布局的高度
    private int mEditTextBodyHeight;
    /**
     * Loading dialog of the latest like request; each like request replaces it.
     */
    private Dialog dialog;

    long id;//直播的ID

    public LiveCommentFragment(long id) {
        this.id = id;
    }


    @Override
    protected void innt() {

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                download();
                isDownload = true;
            }
        });

        // Setting the listener again replaces the one set above. This one keeps the page while a
        // request is pending: download() then only ends the pull.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });

        adapter = new CommonAdapter<LiveCommentListBean.DataBean>(mContext, list, R.layout.item_comment_live) {
            @Override
            public void convert(ViewHolder holder, int position, LiveCommentListBean.DataBean bean) {
                holder.setText(R.id.name, bean.getNickname());
                holder.setText(R.id.time, bean.getCommentTime());
                holder.setText(R.id.content, bean.getContent());

                holder.setTextGone(R.id.iv_praise);
                final ImageView iv_praise = (ImageView) holder.getView(R.id.iv_praise);
                // A like value of 0 shows the unliked icon; any other value shows the liked one.
                if (list.get(position).getLike() == 0) {
                    iv_praise.setImageResource(R.mipmap.praise_default);
                } else {
                    iv_praise.setImageResource(R.mipmap.praise);
                }

                // A tap asks for the opposite state: like 0 sends isLike 1, like 1 sends isLike 0,
                // and any other value sends nothing.
                iv_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (list.get(position).getLike()) {
                            case 0:
                                praiseVideo(list.get(position), iv_praise, 1);
                                break;
                            case 1:
                                praiseVideo(list.get(position), iv_praise, 0);
                                break;
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * 点赞或取消点赞评论
     */
    private void praiseVideo(final LiveCommentListBean.DataBean recordsBean, final ImageView praiseIV, int like) {
        // The dialog is stored in the shared dialog field and dismissed in onResponse once a reply
        // arrives.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

        Map<String, Object> map = new HashMap<>();
        // The server gets the comment's id as vlclId and the wanted state as isLike.
        map.put("vlclId", recordsBean.getId());
        map.put("isLike", like);

        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.VIDEO_LIVECOMMENTLIKE, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(final String  obj) {
                LogUtil.showLogE(obj);
                dialog.dismiss();
                try {
                    // The reply is read as JSON with an int code and a msg text; code 0 means the
                    // like change was accepted.
                    JSONObject jsonObject = new JSONObject(obj);
                    int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("msg");
                    if (code == 0) {
                        // The toast, bean and icon are changed inside runOnUiThread, so they run
                        // on the activity's UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(message);
                                // The new state is flipped from the bean's current like value, not
                                // taken from the like argument; a bean at 0 becomes 1 and its icon
                                // turns to praise.
                                switch (recordsBean.getLike()) {
                                    case 0:
                                        recordsBean.setLike(1);
                                        praiseIV.setImageResource(R.mipmap.praise);
                                        break;
                                    case 1:
                                        recordsBean.setLike(0);
                                        praiseIV.setImageResource(R.mipmap.praise_default);
                                        break;
                                }
                            }
                        });

                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(message);
                            }
                        });

                    }
                } catch (Exception e) {
                }

                msg.what = 3;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void inntEvent() {
        setViewTreeObserver();
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of the Enter key posts; the up event and other keys fall
                // through.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // A user who is not logged in is sent to the login screen, nothing is posted,
                    // and the typed text stays in the box.
                    if (!UserData.isLogin(mContext)) {
                        startActivity(LoginActivity.class);
                        return false;
                    }

                    if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        ToastUtil.showText("请输入要查询的内容");
                        return false;
                    }

                    // The keyboard is hidden before posting; the box is cleared only when handler
                    // sees a code 0 reply.
                    CommonUtils.hideSoftInput(mContext, v);
                    sendComment(mEditText.getText().toString().trim());
                }
                // Every branch returns false, which leaves the key event to the EditText's own
                // handling.
                return false;
            }
        });

        // The send button repeats the Enter key's login and empty checks, then posts the same way.
        editSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserData.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                    return;
                }

                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showText("请输入要查询的内容");
                    return;
                }
                CommonUtils.hideSoftInput(mContext, v);
                sendComment(mEditText.getText().toString().trim());
            }
        });
    }

    @Override
    protected void download() {
        // A pull while a request is pending only ends the pull; no second request is made.
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        // vlId selects this stream's comments; pageSize is fixed at 10 per page.
        map.put("vlId", id);
        map.put("pageSize", 10);

        Message msg = new Message();
        // No loading dialog is passed, so list loads run without one.
        NetConnectionUtil.netRequest(map, ApiUrl.LiveComment, mContext, null, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                // A failed later page is asked again by the next pull-up (here, as a failed post
                // or like also sends what 0).
                if (page > 1)
                    page--;
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String obj) {
                msg.what = 1;
                msg.obj = obj;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // A failure of any of the three requests lands here, so a failed post or like also
                // ends a pull in progress.
                case 0:
                    listView.onRefreshComplete();
                    DialogUIUtils.showToast("网络异常，请检查网络");
                    break;
                case 1:
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(评论):" + msg.obj);
                    try {
                        LiveCommentListBean bean = new Gson().fromJson((String) msg.obj, LiveCommentListBean.class);
                        // Only code 0 changes the list; any other code just shows the server's
                        // message.
                        if (bean.getCode() == 0) {

                            // Page 1 replaces the list and later pages append, so page 2 with 10
                            // rows grows 10 rows to 20.
                            if (page == 1) {
                                list.clear();
                            }

                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                if (page == 1) {
                                    //无数据
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }

                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Reply to sendComment: code 0 clears the input box, and the server's msg is shown
                // for any reply that parses.
                case 2:
                    LogUtil.showLogE("回调的值(发布评论):" + msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject(((String) msg.obj));
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 0) {
                            mEditText.setText("");
                        }
                        ToastUtil.showText(message);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    /**
     * Posts content for this stream under videoLiveId; the reply reaches handler as what 2, and a
     * failure arrives as what 0.
     */
    public void sendComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("videoLiveId", id);
        map.put("content", content);

        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SendComment, mContext, null, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String obj) {
                msg.what = 2;
                msg.obj = obj;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }


    /**
     * 此监听用于控制软键盘出现和隐藏的时候评论框的position
     */
    Integer minkeyboardH;

    /**
     * Moves the input box with the soft keyboard. On each global layout it measures the gap
     * between the root view's bottom and the visible window's bottom, then places mEditTextBody
     * that far up from the list's bottom edge, less the resting gap.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver testRelaVTO = testRela.getViewTreeObserver();
        testRelaVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect(); //这个Rect表示是矩形
                testRela.getWindowVisibleDisplayFrame(r);
                int rootViewH = testRela.getRootView().getHeight();//获取根布局高度
                testRela.getWindowVisibleDisplayFrame(r);
                int screenH = testRela.getRootView().getHeight();
                int bottom = r.bottom;//获取可见区域底部的位置坐标
                int top = r.top;
                int keyboardH = rootViewH - r.bottom;//软键盘的高度 = 根布局的整个高度 - 可见区域底部的位置，如果软键盘没有显示的时候，也有一个固定值

                // minkeyboardH keeps the smallest gap seen and treats it as the gap with no
                // keyboard; the first pass sets it, and any smaller gap later replaces it.
                if (minkeyboardH == null) {
                    minkeyboardH = keyboardH;
                }

                if (minkeyboardH != null && minkeyboardH > keyboardH) {
                    minkeyboardH = keyboardH;
                }

                // CommonUtils.keyboardHeight is a class-level value, so this compares against the
                // last gap stored by any code that sets it; an unchanged gap skips the move.
                if (keyboardH == CommonUtils.keyboardHeight) {//当键盘高度和之前高度一样时，不处理
                    return;
                } else {
                    CommonUtils.keyboardHeight = keyboardH;
                }
                mScreenHeight = rootViewH;//应用区的高度，整个软键盘显示的时候应用区的高度都是不变的
                mEditTextBodyHeight = mEditTextBody.getHeight();
                // Example: a list height of 1500 and a resting gap of 120 give Y = 1500 at rest; a
                // 900 gap with the keyboard open gives 1500 - 900 + 120 = 720, which lifts the box
                // by 780.
                if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
                    LogUtil.showLogE("显示输入框：" + keyboardH);
                    //将要动的控件根据软键盘动的高度而动
                    mEditTextBody.setY(listView.getHeight() - keyboardH + minkeyboardH);
                    LogUtil.showLogE("listview高度=" + listView.getHeight() + "；键盘高度=" + keyboardH + " ;minkeyboardH = " + minkeyboardH + "位移量：" + (listView.getHeight() - keyboardH + minkeyboardH));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livecomment;
    }

    @Override
    protected void initView(View rootView) {

    }
}
