/*
 * Lists online education items for one subject in a pull-to-refresh grid. innt reads the subject
 * id from the intent and attaches an adapter over recommendBeanList; download posts that id to the
 * push-list endpoint and forwards the network result to the handler as a Message. The handler
 * parses the JSON, rebuilds or extends recommendBeanList and refreshes the adapter. Tapping a grid
 * item opens a web view for that item, indexing the same list the adapter shows.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.NewEducationListBean;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.OtherGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线教育列表
 */

public class OnlineEducationListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.gridView)
    OtherGridView gridView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private CommonAdapter<NewEducationListBean.DataBean> adapter;
    /**
     * Backing list shared by reference with adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<NewEducationListBean.DataBean> recommendBeanList = new ArrayList<>();
    private Dialog dialog;
    /**
     * Subject id from the launching intent; -1 when the extra is absent.
     */
    private int id;
    private boolean isDownload;
    /**
     * Page of results being shown; on page 1 the list is replaced rather than appended to.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videodemand;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void download() {
        // While isDownload is set, no request is made; only the loading dialog and the refresh
        // indicator are closed.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            scrollView.onRefreshComplete();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", id);
        // One Message per request, filled by whichever callback fires and then sent, so UI work
        // runs in handleMessage rather than in the callback.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EducationPushList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int responseCode) {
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

    // what 0: request failed; what 1: response JSON in obj
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // Both branches first close the dialog and end the refresh, so the screen is never left
        // loading. On success, a nonzero code only shows the server message. An empty data list
        // shows the no-data view on page 1; on later pages it steps page back by one and reports
        // no more data, e.g. an empty page 3 leaves page at 2.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(在线教育-教程列表):(" + id + ")" + msg.obj);
                    // Any parse failure, such as malformed JSON or a missing data list, is dropped
                    // silently and leaves the adapter unchanged.
                    try {
                        Gson gson = new Gson();
                        NewEducationListBean bean = gson.fromJson((String) msg.obj, NewEducationListBean.class);
                        if (bean.getCode() != 0) {
                            ToastUtil.showText(bean.getMessage());
                            return;
                        }
                        if (page == 1) {
                            recommendBeanList.clear();
                        }
                        if (bean.getData().size() == 0) {
                            if (page == 1) {
                                view_no_data.setVisibility(View.VISIBLE);
                            } else {
                                page--;
                                ToastUtil.showText("无更多数据");
                            }
                        } else {
                            if (view_no_data.isShown()) {
                                view_no_data.setVisibility(View.GONE);
                            }
                            recommendBeanList.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        return;
                    }
                    break;
            }
        }
    };

    @Override
    protected void innt() {
        id = getIntent().getIntExtra("id", -1);
        view_no_data.setVisibility(View.GONE);
        adapter = new CommonAdapter<NewEducationListBean.DataBean>(mContext, recommendBeanList, R.layout.item_education) {
            @Override
            public void convert(ViewHolder helper, int position, NewEducationListBean.DataBean item) {
                // A null title is shown as empty text; the time line is the publish time formatted
                // by MyUtil.getCurrentY_M_d followed by the view count.
                helper.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                helper.setText(R.id.time, MyUtil.getCurrentY_M_d(item.getPublishTime()) + "   浏览量:" + item.getClicks());
                Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        gridView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // The detail URL carries the item id and the user's access token as query
                // parameters; type 1 is passed through to WebEduViewActivity along with id and
                // title.
                intent.putExtra("url", ApiUrl.H5_EducationPushDetails + "id=" +
                        recommendBeanList.get(position).getId() + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }
}
