/*
 * Shows a paged, pull-to-refresh list of questionnaires or votes and opens a tapped entry in a web
 * page. Pulls reset or advance the page counter, download() posts one list request per page of
 * ten, and the request callbacks pass the outcome to the handler as a Message. The handler closes
 * the loading dialog and refresh indicator, then replaces the rows on page 1, appends them on
 * later pages, or rolls the page back after a failure. The fields type and state are shared by the
 * request, the row rendering and the click URL, so all three follow the same values.
 */
package com.telnenia.xningmedia.module.service.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.bean.QuestionListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionVoteFragment extends BaseFragment {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    /**
     * Backs the adapter directly, so the handler changes rows by editing this list and then
     * notifying the adapter; click positions index into it too.
     */
    private List<QuestionListBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<QuestionListBean.DataBean> adapter;
    /**
     * One-based page number sent as currentPage; pull-down sets it to 1, pull-up adds 1, and a
     * failed request on a later page takes 1 back.
     */
    private int page = 1;
    private Dialog dialog;
    /**
     * True from the start of a request until its callback fires; while set, pulls neither move the
     * page nor start another request.
     */
    private boolean isDownload;
    /**
     * 0 selects the questionnaire web page URL, any other value the vote URL, while the row image
     * checks for 1; it is also sent as the request's type, and is 0 if never assigned.
     */
    public int type;
    /**
     * Sent with the request and into the web page URL; in rows, 1 shows the ongoing or
     * participated badge, 2 the ended badge, 0 hides the badge, and any other value sets nothing
     * on it.
     */
    public int state;

    @Override
    protected void innt() {
    }

    @Override
    protected void initView(View view) {
        // BOTH enables pull-down and pull-up, which feed the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload) {
                    page = 1;
                }
                download();
                // The flag is set only after download() returns: download() bails out when the
                // flag is already set, so setting it first would cancel this very request.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload) {
                    // Example: after page 2 has loaded, a pull-up requests page 3; if that request
                    // fails, the handler brings page back to 2.
                    page++;
                }
                download();
                isDownload = true;
            }
        });
        adapter = new CommonAdapter<QuestionListBean.DataBean>(mContext, list, R.layout.item_questionservice) {

            @Override
            public void convert(ViewHolder holder, int position, QuestionListBean.DataBean item) {
                if (type == 1) {
                    holder.setImageResource(R.id.imageView, R.mipmap.pic_vote);
                } else {
                    holder.setImageResource(R.id.imageView, R.mipmap.qust_head);
                }
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_time, item.getExpiryStart() + "至" + item.getExpiryEnd());
                // A flag of 1 replaces the ongoing badge with the participated one; the same flag
                // goes to the web page as show.
                if (state == 1) {
                    holder.setBackgroundResource(R.id.tv_join, R.mipmap.icon_going);
                    if (item.getFlag() == 1) {
                        holder.setBackgroundResource(R.id.tv_join, R.mipmap.icon_participate);
                    }
                } else if (state == 2) {
                    holder.setBackgroundResource(R.id.tv_join, R.mipmap.icon_end);
                } else if (state == 0) {
                    holder.setTextGone(R.id.tv_join);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // position - 1 treats position 0 as the pull-to-refresh header row, so row 1 maps
                // to list index 0.
                intent.putExtra("id", list.get(position - 1).getId());
                String token = "";
                if (UserData.isLogin(mContext)) {
                    // The token is added as a query parameter only for a logged-in user; otherwise
                    // the URL ends at state.
                    token = "&Authorization=" + UserData.getUserToken(mContext);
                }
                if (type == 0) {
                    // Example: id 7, flag 1, state 2 and no login give H5_QUESTIONNAIRE followed
                    // by questionnaireId=7&show=1&state=2.
                    intent.putExtra("url", ApiUrl.H5_QUESTIONNAIRE + "questionnaireId=" + list.get(position - 1).getId() + "&show=" + list.get(position - 1).getFlag() + "&state=" + state + token);
                } else {
                    intent.putExtra("url", ApiUrl.H5_VOTE + "questionnaireId=" + list.get(position - 1).getId() + "&show=" + list.get(position - 1).getFlag() + "&state=" + state + token);
                }
                intent.putExtra("title", list.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void download() {
        // Reached when a pull arrives while a request is pending: it only closes the dialog and
        // the refresh indicator so the gesture finishes, leaving the pending request to deliver
        // the data.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("type", type);
        map.put("currentPage", page);
        // With ten rows per page, page 3 asks for the third block of ten.
        map.put("pageSize", 10);
        // One Message is made per request and filled by whichever callback runs: what 0 marks
        // failure, what 1 success with the body in obj.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.QUESTION_FIND_LIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after the message is queued, so the next pull can start a new request.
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
    protected int getLayoutId() {
        return R.layout.fragment_questionvote;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        QuestionListBean listBean = new Gson().fromJson((String) msg.obj, QuestionListBean.class);
                        if (listBean.getCode() == 0) {
                            // Page 1 replaces the rows and later pages append, so a pull-down
                            // refresh starts the list over.
                            if (page == 1) {
                                list.clear();
                            }
                            // An empty page 1 shows the no-data view; an empty later page only
                            // shows a toast and leaves the rows and the page number as they are.
                            if (listBean.getData().size() != 0) {
                                // The no-data view is hidden again as soon as any page brings
                                // rows.
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(listBean.getData());
                            } else {
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            // A non-zero code leaves the rows untouched and shows the server's
                            // message.
                            ToastUtil.showText(listBean.getMessage());
                        }
                    } catch (Exception e) {
                        // an unparseable response is ignored
                    }
                    break;
            }
        }

    };
}
