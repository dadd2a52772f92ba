/*
 * Shows a paged, pull-to-refresh list of articles for one column and opens a tapped article in
 * WebViewActivity. Pulls adjust page and call download(), which posts columnId, currentPage and a
 * page size of 10 to the article list endpoint. The network callback hands the outcome to handler
 * as a Message, and handleMessage parses it, replacing the rows for page 1 and appending them for
 * later pages. isDownload is set by the pulls and cleared by the callback, so a pull made while a
 * request is pending only ends the refresh.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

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
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.TacticsBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠信息
 */
public class DiscountInfoActivity extends BaseActivity {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;

    /**
     * The adapter keeps a reference to this same list object, so rows must be cleared and added in
     * place; assigning a new list to the field would leave the adapter showing the old one.
     */
    private CommonAdapter<TacticsBean.DataBean> adapter;
    private List<TacticsBean.DataBean> list = new ArrayList<>();

    /**
     * Loading dialog of the latest request, closed by handler on either outcome and by download()
     * when it returns early.
     */
    private Dialog dialog;
    /**
     * True from a pull until the network callback answers. The pull handlers set it only after
     * calling download(), so the first call goes through and any later one until the reply only
     * stops the pull indicator.
     */
    private boolean isDownload;
    /**
     * 1-based page, sent as currentPage. Pull-down resets it to 1 and pull-up advances it, unless
     * a request is pending. An empty or failed later page steps it back.
     */
    private int page = 1;
    /**
     * Read from the "type" extra. Values 2, 3 and 4 (as LoiterActivity sends them) pick the
     * toolbar title, and the same extra is sent as columnId.
     */
    private int  type=0;
    /**
     * Must run before inntTooBar, which reads type; until then type is 0 and no title would be
     * set.
     */
    @Override
    protected void initView() {
        type=getIntent().getIntExtra("type",0);
        LogUtil.showLogE("type="+type);
    }

    @Override
    protected void inntTooBar() {
        // Any value other than 2, 3 or 4 sets no title here.
        if (type==2){
            toolbar.setTitle("趣玩攻略");
        }else if (type==3){
            toolbar.setTitle("美食小吃");
        }else if (type==4){
            toolbar.setTitle("优惠信息");
        }

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void innt() {
        // BOTH enables pull-down and pull-up, which drive the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload) {
                    page = 1;
                }
                download();
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. The handler steps it back if this page comes back
                // empty or fails.
                if (!isDownload) {
                    page++;
                }
                download();
                isDownload = true;
            }
        });

        // Each row shows the title (empty when null), the publish time formatted by MyUtil
        // followed by the click count, and the photo loaded by Glide.
        adapter = new CommonAdapter<TacticsBean.DataBean>(mContext, list, R.layout.item_loiterlist) {
            @Override
            public void convert(ViewHolder holder, int pos, TacticsBean.DataBean item) {
                holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                holder.setText(R.id.time, MyUtil.getCurrentY_M_d(item.getPublishTime()) + "   浏览量:" + item.getClicks());
                Glide.with(mContext)
                        .load(item.getPhoto())
                        .into((ImageView) (holder.getConvertView().findViewById(R.id.iv_photo)));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Click positions run one above list indexes, so a tap at position 3 opens
                // list.get(2). The id is appended to the H5 page URL and also passed on with the
                // title and photo, plus type 1.
                intent.putExtra("url", ApiUrl.H5_TACTICS + "&id=" + list.get(pos - 1).getId());
                intent.putExtra("id", list.get(pos - 1).getId());
                intent.putExtra("title", list.get(pos - 1).getTitle());
                intent.putExtra("photo", list.get(pos - 1).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void download() {
        // With a request pending, this call only closes the dialog and ends the pull; nothing is
        // sent.
        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }
        // The same dialog is passed to netRequest as well as kept in the field for handler to
        // dismiss.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // One Message per request, filled by whichever callback fires: what 0 for failure, or 1
        // with the reply string as obj.
        Message msg = new Message();
        map.put("columnId", getIntent().getIntExtra("type",0));
        map.put("currentPage", page);
        map.put("pageSize", 10);
        NetConnectionUtil.netRequest(map, ApiUrl.TOURISM_ARTICLE_FINDLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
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
                    // Any exception while parsing or applying the reply, such as a null data list,
                    // is swallowed; the dialog and pull were already closed above.
                    try {
                        TacticsBean bean = new Gson().fromJson((String) msg.obj, TacticsBean.class);
                        // Code 0 means success; any other code shows the server's msg and leaves
                        // both list and page unchanged.
                        if (bean.getCode() == 0) {
                            // Page 1 replaces the rows, so a pull-down drops everything loaded
                            // before; later pages append.
                            if (page == 1) {
                                list.clear();
                            }
                            if (bean.getData().size() != 0) {
                                // Hides the empty view once rows arrive, for example after an
                                // earlier empty first page showed it.
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                list.addAll(bean.getData());
                            } else {
                                // An empty page 1 shows the empty view over a cleared list. An
                                // empty later page steps back: a pull-up from page 2 asks for 3,
                                // gets nothing, and page returns to 2, so the next pull-up asks
                                // for 3 again.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            // Runs for every code-0 reply, empty ones included, so a cleared page
                            // 1 also empties the screen.
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            ToastUtil.showText(bean.getMsg());
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain listView, toolbar and view_no_data, which the binding looks up
        // by id.
        return R.layout.activity_listview;
    }
}
