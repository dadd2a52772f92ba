/*
 * Shows a paged, pull-to-refresh list of school entries from ApiUrl.EducationFamousList and opens
 * a tapped entry in WebEduViewActivity. download() sends page, a page size of 10 and type 1 while
 * a loading dialog shows. The network callback puts its outcome in a Message and sends it to
 * handler. handleMessage parses the JSON with Gson, updates the shared list and redraws through
 * adapter. The isDownload flag stops a second download() from starting while one is still in
 * flight.
 */
package com.telnenia.xningmedia.module.index.fragment;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.bean.EducationFamousListBean;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamousSchoolFragment extends BaseFragment {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;

    CommonAdapter<EducationFamousListBean.DataBean> adapter;
    /**
     * Set true when a request starts and cleared in either network callback; while it is true,
     * download() only ends the pull animation and returns.
     */
    boolean isDownload;
    /**
     * Sent as currentPage. At 1, a successful response replaces the list instead of appending, and
     * an empty result shows view_no_data instead of a toast.
     */
    int page = 1;
    /**
     * Backing rows shared by adapter, the click listener and handler; only handleMessage changes
     * them.
     */
    List<EducationFamousListBean.DataBean> list = new ArrayList<>();
    /**
     * Loading dialog from the latest download(); handler dismisses it on both success and failure.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void innt() {
        adapter = new CommonAdapter<EducationFamousListBean.DataBean>(mContext, list, R.layout.item_loiterlist) {
            @Override
            public void convert(ViewHolder helper, final int position, final EducationFamousListBean.DataBean item) {
                helper.setText(R.id.title, item.getfName() == null ? "" : item.getfName());
                // Joins the formatted publish time with the view count on the second line of the
                // row.
                helper.setText(R.id.time, MyUtil.getCurrentY_M_d(item.getPublishTime()) + "   浏览量:" + item.getClicks());
                Glide.with(mContext)
                        .load(item.getPhoto())
                        .into((ImageView) helper.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // The code treats position as one past the index in list, so the row at position 1
                // reads list.get(0); the detail URL gets the row's id and the user's access_token
                // appended as query parameters.
                intent.putExtra("url", ApiUrl.H5_EDU_FAMOUSDETAIL
                        + "id=" + list.get(position - 1).getId()
                        + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", list.get(position - 1).getId());
                intent.putExtra("title", list.get(position - 1).getfName());
                intent.putExtra("photo", list.get(position - 1).getPhoto());
                // type 1 is sent for every row here, the same value this fragment uses in its list
                // request.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntEvent() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 is the failure path: dismiss the dialog, stop the pull animation and tell
                // the user the network failed.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(名校):" + msg.obj);
                    EducationFamousListBean bean;
                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson((String) msg.obj, EducationFamousListBean.class);
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the list unchanged.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            // A non-empty page hides the empty-state view if it is showing and
                            // appends its rows.
                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                // An empty first page means there is nothing to show, so the
                                // empty-state view appears; an empty later page only toasts that
                                // there is no more data.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Runs even when nothing was added, so a list cleared on page 1 is
                            // redrawn as empty.
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                        // unparseable responses are ignored
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }
        isDownload = true;
        // The dialog is shown before the request, handed to netRequest, and later dismissed by
        // handler.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // type 1 selects this list from the shared endpoint; FamousTeacherFragment sends 0 to the
        // same URL.
        map.put("type", 1);
        //网络请求
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EducationFamousList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int erroCode) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after sending so the next download() is allowed to start.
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
}
