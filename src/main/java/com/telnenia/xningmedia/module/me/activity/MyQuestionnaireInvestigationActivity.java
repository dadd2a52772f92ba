/*
 * Pages through the list chosen by the type extra, 10 rows at a time: pull-down reloads and
 * pull-up asks for the next page. download sends one request at a time for the current page, and
 * show takes the reply on the UI thread. show ends the dialog and the pull, replaces the list on
 * page 1 or appends to it, and steps page back when a later page fails or comes back empty.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.service.bean.QuestionListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的问卷（type 0）/ 我的调研（type 1）：用户参与过的问卷或投票，点击打开其 H5 页
 */
public class MyQuestionnaireInvestigationActivity extends BaseActivity {
    private ToolBarView toolbar;
    private PullToRefreshListView listView;
    private View view_no_data;
    private final List<QuestionListBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<QuestionListBean.DataBean> adapter;
    /**
     * 1 picks votes for the title, the H5 address and the request; any other value, including a
     * missing extra, picks questionnaires.
     */
    private int type;
    private int page = 1;
    private Dialog dialog;
    /** A list request is out: a pull then keeps the page and sends nothing, its reply ends the pull. */
    private boolean isDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.listView);
        view_no_data = findViewById(R.id.view_no_data);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle(type == 1 ? "我的调研" : "我的问卷");
    }

    @Override
    protected void innt() {
        adapter = new CommonAdapter<QuestionListBean.DataBean>(mContext, list, R.layout.item_indexnews) {
            @Override
            public void convert(ViewHolder holder, int position, QuestionListBean.DataBean item) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.time, item.getExpiryStart() + "至" + item.getExpiryEnd());
                // Shares the news row layout but hides its photo, since these rows carry no image.
                holder.setTextGone(R.id.iv_photo);
            }
        };
        listView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which the listeners below map to reload and next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void inntEvent() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload) {
                    page = 1;
                }
                download();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload) {
                    // Example: after page 2, a pull-up asks for 3; if that request fails or comes
                    // back empty, show sets page back to 2.
                    page++;
                }
                download();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position counts the pull-to-refresh header row, so the first row is list index 0.
            QuestionListBean.DataBean item = list.get(position - 1);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The query carries questionnaireId, the row's flag as show, and the stored user token
            // as Authorization.
            intent.putExtra("url", (type == 1 ? ApiUrl.H5_VOTE : ApiUrl.H5_QUESTIONNAIRE) + "questionnaireId=" + item.getId()
                    + "&show=" + item.getFlag() + "&Authorization=" + UserData.getUserToken(mContext));
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void download() {
        if (isDownload) {
            return;
        }
        isDownload = true;
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        NetConnectionUtil.netRequest(map, ApiUrl.MY_QUESTION_LIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onResponse(String data) {
                // Parsing and view updates are posted to the UI thread from the callback.
                runOnUiThread(() -> show(data));
            }

            @Override
            public void onFailure(int code) {
                // A failure reuses show with null, which takes the network-error branch.
                runOnUiThread(() -> show(null));
            }
        });
    }

    private void show(String data) {
        // Cleared first, so the next pull can send again whatever the outcome.
        isDownload = false;
        MyDialogUtils.dismiss(dialog);
        listView.onRefreshComplete();
        QuestionListBean bean = data == null ? null : new Gson().fromJson(data, QuestionListBean.class);
        if (bean == null) {
            // A failed later page is asked again by the next pull-up.
            if (page > 1) {
                page--;
            }
            ToastUtil.showText("网络异常，请检查网络");
        } else if (bean.getCode() != 0) {
            ToastUtil.showText(bean.getMessage());
        } else {
            if (page == 1) {
                // A page-1 reply replaces the list, so a reload does not duplicate rows.
                list.clear();
            }
            // Example: on page 3 with no rows, page returns to 2, so the next pull-up asks for 3
            // again; an empty page 1 just shows the empty view.
            if (bean.getData().isEmpty() && page > 1) {
                page--;
                ToastUtil.showText("无更多数据");
            }
            list.addAll(bean.getData());
            view_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
