/*
 * Shows a paged list of articles for one column, whose id arrives as the "type" extra, and opens a
 * web page for a tapped item. Pull-down and pull-up both go through download(), which posts
 * columnId, currentPage and a page size of 10. The callback hands the outcome to handler as a
 * Message, and handler parses the JSON, updates list and refreshes the adapter. The refresh
 * listener, download() and the callbacks share page and isDownload: isDownload is true while a
 * request is outstanding, and page is rolled back when a later page fails or comes back empty.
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

public class HotelCarActivity extends BaseActivity {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;

    /**
     * Backing data for adapter. handler clears it and adds to it, and the item-click listener
     * reads it by position.
     */
    private List<TacticsBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<TacticsBean.DataBean> adapter;
    /**
     * The 1-based page sent as currentPage. Pull-up raises it, pull-down resets it, and it is
     * lowered again when a later page fails or returns no rows.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the extra is missing. It is sent with every request and appended to the
     * detail URL.
     */
    private int columnId = 0;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_listview;
    }

    @Override
    protected void initView(){
        columnId = getIntent().getIntExtra("type",0);
        LogUtil.showLogE("type=" + columnId);
    }

    @Override
    protected void inntEvent(){
    }

    @Override
    protected void innt(){
        // BOTH enables pull-down and pull-up, and each gesture is routed to one of the listener's
        // two methods.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                // Page 1 tells the handler to clear the list before adding results. A pull while a
                // request is pending keeps the page: download() then only ends it.
                if (!isDownload) page = 1;
                download();
                isDownload = true;

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                if (!isDownload) page++;
                download();
                // The flag is set after calling download(), which checks it first, so this call
                // still sent the request; the network callbacks clear it.
                isDownload = true;

            }
        });
        adapter = new CommonAdapter<TacticsBean.DataBean>(mContext, list, R.layout.item_hotelcar) {
            @Override
            public void convert(ViewHolder holder, int position, TacticsBean.DataBean dataBean) {
                holder.setText(R.id.title, dataBean.getTitle()==null?"":dataBean.getTitle());
                // The tv_phone view shows publishTime formatted by MyUtil.getCurrentY_M_d.
                holder.setText(R.id.tv_phone, MyUtil.getCurrentY_M_d(dataBean.getPublishTime()));

                ImageView imageView= holder.getConvertView().findViewById(R.id.iv_photo);
                Glide.with(mContext).load(dataBean.getPhoto()).into(imageView);
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,WebViewActivity.class);
                // ListView positions run one ahead of list indexes here, so position 1 opens
                // list.get(0). The URL adds the item id and columnId to ApiUrl.H5_TACTICS.
                intent.putExtra("url", ApiUrl.H5_TACTICS+"&id="+ list.get(position-1).getId()+"&columnId="+ columnId);
                intent.putExtra("id", list.get(position-1).getId());
                intent.putExtra("title", list.get(position-1).getTitle());
                intent.putExtra("photo", list.get(position-1).getPhoto());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void inntTooBar(){
        // Only columns 7, 5 and 6 (as LoiterActivity sends them) get a title; any other value
        // keeps the layout's title.
        if (columnId == 7){
            toolbar.setTitle("当地向导");
        }else if (columnId == 5){
            toolbar.setTitle("酒店介绍");
        }else if (columnId == 6){
            toolbar.setTitle("租车信息");
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On failure, the dialog and refresh indicator are closed before the page rollback
                // so the user can pull again.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1) page--;
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    try {
                        Gson gson = new Gson();
                        TacticsBean bean = gson.fromJson((String) msg.obj, TacticsBean.class);
                        if (bean.getCode() == 0) {
                            // Clearing only on page 1 makes a pull-down replace the list while
                            // pull-up pages are appended. For example, pages 1 and 2 of 10 rows
                            // each give 20 rows.
                            if (page == 1) list.clear();
                            if (bean.getData().size() != 0){
                                if (view_no_data.isShown()) view_no_data.setVisibility(View.GONE);
                                list.addAll(bean.getData());
                            }else {
                                // Example: a pull-up to page 3 returns no rows, so page drops back
                                // to 2 and the next pull-up asks for page 3 again.
                                if (page == 1){
                                    view_no_data.setVisibility(View.VISIBLE);
                                }else {
                                    page--;
                                    ToastUtil.showText("无更多数据");
                                }
                            }

                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            // A non-zero code leaves list and page unchanged and shows the
                            // server's message.
                            ToastUtil.showText(bean.getMsg());
                        }
                    } catch (Exception e) {

                    }
                    break;

            }
        }
    };

    private Dialog dialog;
    private boolean isDownload;

    @Override
    protected void download(){
        // A request is already outstanding, so only the indicator and dialog are closed to end the
        // pull gesture, and no second request is sent.
        if (isDownload){
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
        }else {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

            Map<String, Object> map = new HashMap<String, Object>();
            // Each request gets one Message. Whichever callback fires fills it and sends it to
            // handler, which runs the UI work on the thread that created handler.
            final Message msg = new Message();
            map.put("columnId",columnId);
            map.put("currentPage",page);
            map.put("pageSize",10);
            NetConnectionUtil.netRequest(map,ApiUrl.TOURISM_ARTICLE_FINDLIST,mContext,dialog,new INetCallBack(){
                @Override
                public void onFailure(int error){
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // The flag is cleared after sendMessage, so the next pull can start a new
                    // request.
                    isDownload = false;
                }
                @Override
                public void onResponse(String response){
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                    isDownload = false;
                }
            });
        }

    }

}
