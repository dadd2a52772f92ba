/*
 * Shows a paged, pull-to-refresh list of teacher entries with name, title and intro, and opens a
 * tapped entry in WebEduViewActivity. download() requests one page of 10 from
 * ApiUrl.EducationFamousList with type 0, with a loading dialog shown. The callback passes the
 * result through a Message to handler, which parses it with Gson, fills the shared list and
 * refreshes adapter. isDownload keeps requests from overlapping. The adapter is set in innt() and
 * the click listener in inntEvent().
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
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamousTeacherFragment extends BaseFragment {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;

    /**
     * Value of currentPage; when it is 1, a good response clears the list first, and an empty
     * result shows the empty-state view instead of a toast.
     */
    int page = 1;
    CommonAdapter<EducationFamousListBean.DataBean> adapter;
    /**
     * Rows shown by adapter and read by the click listener; handleMessage is the only code that
     * writes them.
     */
    List<EducationFamousListBean.DataBean> list = new ArrayList<>();
    /**
     * True from the start of a request until either callback runs; a download() call made
     * meanwhile only ends the pull animation.
     */
    boolean isDownload;
    /**
     * Dialog opened by the latest download(), closed in both handler branches.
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
        adapter = new CommonAdapter<EducationFamousListBean.DataBean>(mContext, list, R.layout.item_famous_teacher) {
            @Override
            public void convert(ViewHolder helper, final int position, final EducationFamousListBean.DataBean item) {
                helper.setText(R.id.tv_name, item.getfName() == null ? "" : item.getfName());
                // Null fields become empty strings so that a recycled row never keeps text from an
                // earlier item.
                helper.setText(R.id.tv_professional, item.getProfessional() == null ? "" : item.getProfessional());
                helper.setText(R.id.tv_intro, item.getIntro() == null ? "" : item.getIntro());
                Glide.with(mContext)
                        .load(item.getPhoto())
                        .into((ImageView) helper.getConvertView().findViewById(R.id.iv_photo));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void inntEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebEduViewActivity.class);
                // position is one past the list index in this code, so position 1 maps to
                // list.get(0); the row's id and the user's token are appended to the detail URL as
                // query parameters.
                intent.putExtra("url", ApiUrl.H5_EDU_FAMOUSDETAIL
                        + "id=" + list.get(position - 1).getId()
                        + "&access_token=" + UserData.getUserToken(mContext));
                intent.putExtra("id", list.get(position - 1).getId());
                intent.putExtra("title", list.get(position - 1).getfName());
                intent.putExtra("photo", list.get(position - 1).getPhoto());
                // type 1 is passed to the web activity here, although this fragment requests its
                // list with type 0.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure: close the dialog, end the pull animation and show a network error
                // toast.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    EducationFamousListBean bean;
                    LogUtil.showLogE("回调的值(名师):" + msg.obj);
                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson((String) msg.obj, EducationFamousListBean.class);
                        // Only code 0 changes the list; any other code just shows the server
                        // message.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            // Rows from a non-empty page are appended after the empty-state view
                            // is hidden.
                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                // With no rows, page 1 shows the empty-state view, and a later
                                // page shows a no-more-data toast.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Also runs after a clear with no new rows, so the list view empties
                            // to match.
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
        // Shown before the request starts; netRequest also receives it.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        // type 0 picks the teacher list from the endpoint that FamousSchoolFragment calls with 1.
        map.put("type", 0);
        //网络请求
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EducationFamousList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int erroCode) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Reset only after the message is sent, so a new download() may begin.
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
