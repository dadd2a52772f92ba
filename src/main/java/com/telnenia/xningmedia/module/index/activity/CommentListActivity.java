/*
 * Shows the comments of one article in a pull-to-refresh list and lets the user post a new one.
 * Pull gestures pick the page and call download(), which posts the page query; the send button or
 * the Enter key call sendComment(). Both network callbacks hand the raw reply to the shared
 * handler as a Message whose what field says how to read it: 0 ends a failed request, 1 merges a
 * page into list, and 2 reports a send and reloads page 1. The isDownload flag is set by the pull
 * handlers and cleared by the callbacks, so a second page query cannot start while one is pending.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.ShortVideoCommentListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.CommonUtils;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//评论

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.editTextBodyLl)
    public  LinearLayout mEditTextBody;
    @BindView(R.id.edit)
    public EditText mEditText;
    @BindView(R.id.editSendIv)
    TextView editSendIv;

    /**
     * Built over list in innt(); the handler changes list first and then calls
     * notifyDataSetChanged() so the rows follow it.
     */
    CommonAdapter<ShortVideoCommentListBean.DataBean> adapter;
    Dialog dialog;

    /**
     * Comments shown so far; a page-1 reply replaces them and later pages append to them.
     */
    List<ShortVideoCommentListBean.DataBean> list = new ArrayList<>();
    /**
     * Article whose comments are listed and to which new comments are posted; read once in innt().
     */
    private int acrticleId;
    /**
     * True from the moment a pull starts a page query until its callback answers; while it is
     * true, download() only ends the refresh animation.
     */
    boolean isDownload;
    /**
     * 1-based page asked for next, sent as currentPage; pull-down sets it to 1, pull-up adds 1,
     * and an empty or failed later page takes it back by 1.
     */
    int page = 1;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        // Any error while parsing or reading the reply, such as a null data list,
                        // lands in the catch below and shows the parse-error toast.
                        ShortVideoCommentListBean bean = new Gson().fromJson((String) msg.obj, ShortVideoCommentListBean.class);
                        if (bean.getCode() == 0) {
                            // Clearing only on page 1 makes a refresh replace the list while later
                            // pages append. Example: pages 1 and 2 gave 20 items; a pull-down sets
                            // page to 1 and its reply replaces all 20.
                            if (page == 1) {
                                list.clear();
                            }
                            if (bean.getData().size() != 0) {  //相等为没有新的数据
                                list.addAll(bean.getData());
                            } else {
                                // An empty first page just leaves the list empty; only a later
                                // page reports that there is no more data, and steps page back so
                                // the next pull-up asks for it again.
                                if (page != 1) {
                                    // Example: page 3 comes back empty, page becomes 2, and the
                                    // next pull-up asks for 3 again.
                                    page--;
                                    DialogUIUtils.showToast("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code leaves list and page as they were and only shows the
                            // server message.
                            DialogUIUtils.showToast(bean.getMsg());
                        }
                    } catch (Exception e) {
                        DialogUIUtils.showToast("解析异常");
                    }

                    break;
                case 2:
                    try {
                        // A reply without code or msg throws JSONException, which is only printed:
                        // no toast is shown and the list is not reloaded.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        String str = jsonObject.getString("msg");
                        // A successful send reloads the list from page 1 and clears the input; the
                        // server message is shown either way.
                        if (code == 0) {
                            page = 1;
                            // Called directly, without setting isDownload, so the reload runs
                            // unless a page query is still pending.
                            download();
                            mEditText.setText("");
                        }
                        ToastUtil.showText(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
        // Falls back to 1 when the intent carries no "id" extra.
        acrticleId = getIntent().getIntExtra("id", 1);
        listView.setMode(PullToRefreshBase.Mode.BOTH);//上拉下啦
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { //下拉刷新
                // isDownload is set after download(), not before. download() returns early while
                // the flag is true, so setting it first would block this very request. The flag
                // stays true until a callback clears it. A pull while a request is pending keeps
                // the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //上拉加载更多
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });

        // Each row shows the avatar, nickname and content, plus the comment time formatted by
        // MyUtil.getCurrentY_M_d.
        adapter = new CommonAdapter<ShortVideoCommentListBean.DataBean>(mContext, list, R.layout.item_shortvideo_comment) {
            @Override
            public void convert(ViewHolder holder, final int pos, final ShortVideoCommentListBean.DataBean bean) {
                holder.setImageByUrl(R.id.userPhoto, bean.getHeadPhoto(), mContext);
                holder.setText(R.id.name_text, bean.getNickname());
                holder.setText(R.id.detail_text, bean.getContent());
                holder.setText(R.id.time, MyUtil.getCurrentY_M_d(bean.getCommentTime()));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("回复");
    }

    @Override
    protected void inntEvent() {
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter sends. Returning false on every path still lets
                // the EditText handle the key.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
                    // The emptiness check uses the raw text; only the text passed to sendComment()
                    // is trimmed.
                    if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        ToastUtil.showText("请输入评论内容");
                        return false;
                    }
                    MyUtils.hintInput(CommentListActivity.this);
                    sendComment(mEditText.getText().toString().trim());

                }
                return false;
            }
        });
        editSendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showText("请输入评论内容");
                    return;
                }
                MyUtils.hintInput(CommentListActivity.this);
                sendComment(mEditText.getText().toString().trim());
            }
        });

        // Touching the list hides the keyboard; returning false leaves scrolling and clicks to the
        // list.
        listView.getRefreshableView().setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        CommonUtils.hideSoftInput(mContext, mEditText);
                        return false;
                    }
                });

    }


    @Override
    protected void download() {
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("acrticleId", acrticleId);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // A new Message for each request, filled by whichever callback runs; isDownload is cleared
        // only after the message is queued.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.ARTICLEINFO_FINDLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int status) {
                // A failed later page is asked again by the next pull-up. Stepped back here, not in
                // the handler, whose message 0 also ends a failed send.
                if (page > 1)
                    page--;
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

    /**
     * Posts content as a comment on acrticleId. The reply comes back as message 2; a failure comes
     * back as message 0, which only dismisses the dialog and ends the refresh.
     */
    private void sendComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("acrticleId", acrticleId);
        map.put("content", content);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.ARTICLEINFO_USERCOMMENT, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int status) {
                msg.what = 0;
                handler.sendMessage(msg);
                isDownload = false;
            }

            @Override
            public void onResponse(String data) {
                msg.what = 2;
                msg.obj = data;
                handler.sendMessage(msg);
                isDownload = false;
            }

        });
    }
}
