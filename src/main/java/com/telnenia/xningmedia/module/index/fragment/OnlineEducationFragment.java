/*
 * Lists education subjects for one classType in a pull-down-only list, each row showing just a
 * photo. Tapping a row opens OnlineEducationListActivity with that subject's name and id. innt()
 * builds the adapter over list, inntEvent() wires refresh and clicks, and download() sends the
 * request, whose callback passes the response to handler as a Message. Every successful load
 * replaces the whole list and shows or hides the no-data view. isDownload, shared by the refresh
 * listener, download() and the callback, stops a second request while one is pending.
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
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.index.activity.OnlineEducationListActivity;
import com.telnenia.xningmedia.module.index.bean.EducationSubjectsListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OnlineEducationFragment extends BaseFragment {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    /**
     * Sent as the only request parameter, classType, and written into the log line.
     */
    int classType;
    Dialog dialog;
    /**
     * Set by the refresh listener after download() has run, and cleared by the network callback.
     */
    boolean isDownload;
    List<EducationSubjectsListBean.DataBean> list = new ArrayList<>();
    CommonAdapter<EducationSubjectsListBean.DataBean> adapter;

    public OnlineEducationFragment(int classType) {
        this.classType = classType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void innt() {
        // Kept hidden until a load returns an empty list.
        view_no_data.setVisibility(View.GONE);

        adapter = new CommonAdapter<EducationSubjectsListBean.DataBean>(mContext, list, R.layout.item_online_education) {
            @Override
            public void convert(ViewHolder holder, int position, EducationSubjectsListBean.DataBean item) {
                Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));

            }
        };
        // Dividers are removed from the ListView that the pull wrapper holds.
        listView.getRefreshableView().setDivider(null);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no page counter here: every pull reloads the full list. The flag is set
                // only after download() has checked it.
                download();
                isDownload = true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row, so it is skipped, and position n reads list index
                // n - 1. For example, position 3 opens list item 2.
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, OnlineEducationListActivity.class);
                intent.putExtra("title", list.get(position - 1).getSname());
                intent.putExtra("id", list.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void download() {
        // While a request is pending, this dismisses the dialog and ends the pull instead of
        // sending another request.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        // A new loading dialog is shown for each request and replaces the reference to the
        // previous one.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("classType", classType);

        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EducationSubjectsList, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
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

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failure keeps the current rows and only shows a toast. A success with code 0
            // replaces them.
            switch (msg.what) {
                case 0://网络异常
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1://成功
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(在线教育):(" + classType + ")" + msg.obj);
                    try {
                        EducationSubjectsListBean bean = new Gson().fromJson((String) msg.obj, EducationSubjectsListBean.class);
                        if (bean.getCode() != 0) {
                            ToastUtil.showText(bean.getMessage());
                        } else {
                            // The list is cleared before the size check, so an empty reply leaves
                            // no rows and makes view_no_data visible.
                            list.clear();
                            if (bean.getData().size() != 0) {
                                // This hides view_no_data again after an earlier empty result.
                                // isShown() is true only when the view and all its ancestors are
                                // visible.
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                view_no_data.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    };

}
