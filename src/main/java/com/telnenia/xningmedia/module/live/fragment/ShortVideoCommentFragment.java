/*
 * Shows the paged comment list for the short video whose id is in svId, and lets the user post a
 * new comment to it. Both network calls pass their result to one main-thread handler as a Message,
 * where what 0 means failure, 1 a list page and 2 a post reply. The handler then fills the shared
 * list and refreshes the adapter. The isDownload flag, set by callers after download() and cleared
 * in each callback, keeps a second list request from starting while one is pending. A layout
 * listener measures the soft keyboard and moves the input bar above it.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.telnenia.xningmedia.module.index.bean.ShortVideoCommentListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.CommonUtils;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoCommentFragment extends BaseFragment {

    /**
     * Read each time a request map is built, so it must be set before initView triggers the first
     * load.
     */
    public long svId;

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.editTextBodyLl)
    public LinearLayout mEditTextBody;
    @BindView(R.id.edit)
    public EditText mEditText;
    @BindView(R.id.editSendIv)
    TextView editSendIv;
    @BindView(R.id.testRela)
    RelativeLayout testRela;
    /**
     * 1-based page sent as currentPage; page 1 replaces the list, later pages append to it.
     */
    int commentListPage = 1;
    /**
     * Backing list shared with the adapter; only the handler changes it, and each change is
     * followed by notifyDataSetChanged.
     */
    List<ShortVideoCommentListBean.DataBean> list = new ArrayList<>();
    CommonAdapter<ShortVideoCommentListBean.DataBean> adapter;
    Dialog dialog;


    /**
     * Smallest keyboard height seen so far, null until the first layout pass; it offsets the gap
     * that remains when the keyboard is hidden.
     */
    Integer minkeyboardH;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shortvideo_comment;
    }

    @Override
    protected void initView(View mRootView) {
        // First load of page 1; isDownload is still false here, so the guard in download() lets it
        // through.
        download();
        // The host activity must implement finishInterface, or the cast throws; requireNonNull
        // throws if the fragment is detached.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((finishInterface) Objects.requireNonNull(getActivity())).getFinishMethodForActivity();
            }
        });
    }

    @Override
    protected void innt() {
        setViewTreeObserver();
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                commentListPage = 1;
                download();
                isDownload = true;
            }

            // The mode is pull-up only, so this is the paging path: each pull asks for the next
            // page of 10; a pull while a request is pending keeps the page.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload)
                    commentListPage++;
                download();
                isDownload = true;
            }
        });
        // Each row shows avatar, nickname, text and the comment time formatted by MyUtil.
        adapter = new CommonAdapter<ShortVideoCommentListBean.DataBean>(getContext(), list, R.layout.item_shortvideo_comment) {
            @Override
            public void convert(ViewHolder holder, int pos, ShortVideoCommentListBean.DataBean bean) {
                holder.setImageByUrl(R.id.userPhoto, bean.getHeadPhoto(), ShortVideoCommentFragment.this.getContext());
                holder.setText(R.id.name_text, bean.getNickname());
                holder.setText(R.id.detail_text, bean.getContent());
                holder.setText(R.id.time, MyUtil.getCurrentY_M_d(bean.getCommentTime()));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down sends, so the matching key-up does not send twice.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        ToastUtil.showText("请输入评论内容");
                        return false;
                    }
                    MyUtils.hintInput(getActivity());
                    sendComment(mEditText.getText().toString().trim());

                }
                // Returning false leaves the key to the EditText's default handling.
                return false;
            }
        });
        editSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showText("请输入评论内容");
                    return;
                }
                MyUtils.hintInput(getActivity());
                sendComment(mEditText.getText().toString().trim());
            }
        });
        // Touching the list hides the keyboard; returning false lets the list still scroll and
        // take clicks.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                CommonUtils.hideSoftInput(getContext(), mEditText);
                return false;
            }
        });
    }

    /**
     * True from the call site of download() until a callback clears it; callers set it after
     * calling download(), so the guard there sees the earlier state.
     */
    boolean isDownload;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure of either request: close the progress dialog and end the pull-to-refresh
                // spinner.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        ShortVideoCommentListBean bean = new Gson().fromJson((String) msg.obj, ShortVideoCommentListBean.class);
                        if (bean.getCode() == 0) {
                            // Page 1 clears first, so a reload after posting shows the fresh list
                            // rather than duplicates.
                            if (commentListPage == 1) {
                                list.clear();
                            }
                            // An empty later page shows a no-more-data toast; an empty page 1 just
                            // leaves the list cleared.
                            if (bean.getData().size() != 0) list.addAll(bean.getData());
                            else if (commentListPage != 1)
                                DialogUIUtils.showToast("无更多数据");
                            adapter.notifyDataSetChanged();
                        } else {
                            DialogUIUtils.showToast(bean.getMsg());
                        }
                    } catch (Exception e) {
                        DialogUIUtils.showToast("解析异常");
                    }
                    break;
                case 2:
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        int responseCode = obj.getInt("code");
                        String responseMsg = obj.getString("msg");
                        // On success the list reloads from page 1, the input is cleared and the
                        // activity's finish callback runs; the server's msg is shown as a toast
                        // either way.
                        if (responseCode == 0) {
                            commentListPage = 1;
                            download();
                            isDownload = true;
                            mEditText.setText("");
                            ((finishInterface) Objects.requireNonNull(getActivity())).getFinishMethodForActivity();
                        }
                        ToastUtil.showText(responseMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // A request is pending, so only the spinner is stopped and no second request is sent.
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("svId", svId);
        map.put("currentPage", commentListPage);
        map.put("pageSize", 10);
        // One Message per request; exactly one of the two callbacks fills and sends it.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_FINDCOMMENTLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int responseCode) {
                // A failed later page is asked again by the next pull-up (here, as a failed post
                // also sends what 0).
                if (commentListPage > 1)
                    commentListPage--;
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * Posts the comment for svId; the reply goes to handler case 2, and a failure to case 0.
     */
    private void sendComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("svId", svId);
        map.put("content", content);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.SHORTVIDEO_USERCOMMENT, getContext(), dialog, new INetCallBack() {
            @Override
            public void onFailure(int responseCode) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String response) {
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * Runs on every global layout of testRela and moves mEditTextBody by the keyboard height it
     * derives.
     */
    private void setViewTreeObserver() {
        final View decorView = testRela;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                testRela.getWindowVisibleDisplayFrame(rect);
                int rootViewH = decorView.getRootView().getHeight();
                testRela.getWindowVisibleDisplayFrame(rect);
                int afterKeyboardH = decorView.getRootView().getHeight();
                int stBarH = rect.bottom;
                int status = rect.top;
                // Height hidden below the visible frame: e.g. root 2000 and visible bottom 1900
                // give 100 with the keyboard down; bottom 1200 gives 800 with it up.
                int keyboardH = rootViewH - rect.bottom;
                if (minkeyboardH == null) {
                    minkeyboardH = keyboardH;
                }
                // Keeps the minimum, so the resting gap (100 above) is remembered as the baseline.
                if (minkeyboardH > keyboardH) {
                    minkeyboardH = keyboardH;
                }
                // CommonUtils.keyboardHeight is shared static state; an unchanged height means
                // nothing moved, so the bar is left in place.
                if (keyboardH == CommonUtils.keyboardHeight) {
                    return;
                }
                CommonUtils.keyboardHeight = keyboardH;
                if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
                    LogUtil.showLogE("显示输入框：" + keyboardH);
                    // With list height 1500, keyboard 800 and minimum 100, Y = 1500 - 800 + 100 =
                    // 800, which puts the bar just above the keyboard.
                    mEditTextBody.setY(listView.getHeight()- keyboardH+minkeyboardH);//动态设置底部Y
                    LogUtil.showLogE("listview高度=" + listView.getHeight() + "   ；键盘高度=" + keyboardH
                            + " ;minkeyboardH = " + minkeyboardH
                            + "位移量：" + (listView.getHeight() - keyboardH+minkeyboardH));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.showLogE("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.showLogE("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.showLogE("onResume");
    }

    /**
     * Callback the host activity must implement; it is called on close and after a successful
     * post.
     */
    public interface finishInterface {
        void getFinishMethodForActivity();
    }
}
