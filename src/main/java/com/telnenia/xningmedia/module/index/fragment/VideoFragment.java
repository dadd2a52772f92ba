/*
 * Sets up a two-way pull-to-refresh grid for one column id and requests pages of that column from
 * ApiUrl.FindArticleList. The network callback passes the result to handler as a Message.
 * Pull-down resets page to 1 and pull-up advances it, each only when isDownload shows no pending
 * request. handler dismisses the loading dialog and ends the pull on both outcomes. On failure it
 * steps back a later page, and on success it logs the response.
 */
package com.telnenia.xningmedia.module.index.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.DensityUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment {
    @BindView(R.id.gridView)
    PullToRefreshGridView gridView;
    @BindView(R.id.view_no_data)
    View view_no_data;
    Dialog dialog;
    boolean isDownload;
    /**
     * Starts at 1 and is sent as currentPage.
     */
    int page = 1;
    List<String> list = new ArrayList<>();

    CommonAdapter<String> adapter;
    int id;
    String columnName;
    public long svcId;

    public VideoFragment(int id, String columnName) {
        this.id = id;
        this.columnName = columnName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void innt() {
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Unlike NewsFragment, the page changes and the request goes out at once, with no
                // delay. A pull while a request is pending keeps the page: download() then only
                // ends it.
                if (!isDownload)
                    page = 1;
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // For example, page 1 becomes 2 on the first pull-up. A pull during a pending
                // request sends nothing and keeps page as it is.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });
        adapter = new CommonAdapter<String>(mContext, list, R.layout.item_video) {
            @Override
            public void convert(ViewHolder holder, int position, String item) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (MyUtils.getScreenSize(mContext)[0] - DensityUtil.dip2px(mContext, 10)) / 2 * 246 / 185);
            }
        };
        // These spacing values are raw pixels, not dp.
        gridView.getRefreshableView().setHorizontalSpacing(18);
        gridView.getRefreshableView().setVerticalSpacing(36);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void download() {
        // When a request is pending, this call only ends the pull animation.
        if (isDownload) {
            gridView.onRefreshComplete();
            return;
        }
        // A new dialog is shown for each request. Only columnId and currentPage are sent, with no
        // page size.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", id);
        map.put("currentPage", page);

        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.FindArticleList, getContext(), dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
                // The flag clears only after the message is queued.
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
            // Both cases end the pull and dismiss the dialog. A failure also shows a toast, and a
            // success only logs the raw response.
            switch (msg.what) {
                case 0://网络异常
                    MyDialogUtils.dismiss(dialog);
                    gridView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    DialogUIUtils.showToast("网络异常，请检查网络");
                    break;
                case 1://成功
                    gridView.onRefreshComplete();
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("短视频列表:" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

}
