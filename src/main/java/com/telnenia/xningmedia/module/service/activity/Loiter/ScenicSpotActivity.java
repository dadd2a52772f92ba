/*
 * Shows a pull-to-refresh list of scenic-spot records and opens a detail screen for a tapped row.
 * innt seeds the list with two locally built records, sets up the pull listeners and the adapter,
 * and wires the row click. The "type" extra read in initView is passed on to the detail screen,
 * and the toolbar title comes from the "title" extra. Pulling down resets page to 1 and pulling up
 * advances it, each time calling download. The handler parses a JSON page from message 1,
 * replacing the list on page 1 or appending on later pages; message 0 ends the refresh and shows a
 * network-error toast.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.NewsListBean;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

public class ScenicSpotActivity extends BaseActivity {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private Dialog dialog ;
    private boolean isDownload;
    private CommonAdapter<NewsListBean.DataBean.RecordsBean> adapter;
    /**
     * The adapter is built over this same list, so the handler can change it in place and then
     * call notifyDataSetChanged to redraw the rows.
     */
    private List<NewsListBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * One-based page number; a pull-up raises it before download, and the handler lowers it again
     * when that page comes back empty.
     */
    private int page = 1 ;
    /**
     * Defaults to 0 when the starting intent has no "type" extra.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        LogUtil.showLogE("type="+type);

    }

    @Override
    protected void innt() {

        // This record has a non-empty source, so its row takes the address layout in convert.
        NewsListBean.DataBean.RecordsBean recordsBean = new NewsListBean.DataBean.RecordsBean();
        recordsBean.setPhoto("http://203.0.113.10:15090/filesvr/resources/pics/preview/2019/06/06/folder11/1559814014130.jpg");
        recordsBean.setPublishTime("");
        recordsBean.setTitle("百色右江区澄碧湖景区");
        recordsBean.setSource("百色右江区永乐镇");
        list.add(recordsBean);

        // This record's source is empty, so its row takes the time layout and shows its publish
        // time.
        NewsListBean.DataBean.RecordsBean recordsBean1 = new NewsListBean.DataBean.RecordsBean();
        recordsBean1.setPhoto("http://203.0.113.10:15090/filesvr/resources/pics/preview/2019/06/06/folder11/1559814014130.jpg");
        recordsBean1.setPublishTime("2019-04-20 16:00至2019-04-20 17:00");
        recordsBean1.setTitle("大王岭景区");
        recordsBean1.setSource("");
        list.add(recordsBean1);

        // BOTH turns on pull-down and pull-up, which call the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the handler clear the list before adding rows, so a
                // pull-down replaces the data instead of appending to it.
                page = 1;
                download();
                isDownload = true;

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, page goes from 1 to 2, so the handler appends the returned rows.
                page++;
                download();
                isDownload = true;

            }
        });


        adapter = new CommonAdapter<NewsListBean.DataBean.RecordsBean>(mContext,list,R.layout.item_scenic) {
            @Override
            public void convert(ViewHolder holder, int i, NewsListBean.DataBean.RecordsBean item) {
                // A null title is shown as an empty string.
                holder.setText(R.id.title,item.getTitle()==null?"":item.getTitle());

                // TextUtils.isEmpty is true for null and for "", so either value selects the time
                // layout: the address is hidden and the time and scenic views are shown; any other
                // source hides the time views and shows the address.
                if (TextUtils.isEmpty(item.getSource())){
                    holder.setTextGone(R.id.tv_address);
                    holder.setTextVisible(R.id.tv_time);holder.setTextVisible(R.id.tv_scenic);
                    holder.setText(R.id.tv_time, MyUtil.getCurrentY_M_d(item.getPublishTime()));

                }else {
                    holder.setTextGone(R.id.tv_time);holder.setTextGone(R.id.tv_scenic);
                    holder.setText(R.id.tv_address,item.getSource());
                }

                // Glide loads the photo URL into the row's iv_photo view, which is looked up from
                // the row's convert view.
                Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));

            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row opens the same detail screen with the same fixed HTML body; only the
                // type read in initView is passed on.
                Intent intent = new Intent();
                intent.setClass(mContext,ScenicSpotDetailActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("content","<p class=\"ql-align-center\"><img src=\"http://203.0.113.20/filesvr/resources/pics/ViewPics/2019/0418/1555575738962_450_480_.JPG?r=7251139705423929529&amp;t=c16895d81f8d03232ffaf2880af10869\"></p><p class=\"ql-align-justify\">&nbsp;&nbsp;&nbsp;&nbsp;为了积极响应自治区妇联关于开展”巾帼心向党&nbsp;&nbsp;礼赞新中国”群众性宣传教育活动部署要求,深入学习贯彻党的十九大、中国妇女十二大精神。4月16日，右江区百城街道妇联开展以“巾帼心向党&nbsp;&nbsp;礼赞新中国”为主题的大型桂姐姐宣讲活动,参与活动有街道妇女领导干部、社区妇女干部以及社会爱心人士，参与人数达124人。</p><p class=\"ql-align-center\"><img src=\"http://203.0.113.20/filesvr/resources/pics/ViewPics/2019/0418/1555575741099_450_480_.jpg?r=7251139705423929529&amp;t=c16895d81f8d03232ffaf2880af10869\"></p><p class=\"ql-align-justify\">&nbsp;&nbsp;&nbsp;&nbsp;此次活动邀请到百色市正德义工协会讲师林晓梅授课，一曲《国家》手语舞蹈开场白八姐妹们情绪带到高潮，为宣讲拉开了序幕。林老师将党中央对广大妇女的关心关爱传达到基层，并结合实际围绕《妇女权益保障法》《反家庭暴力法》等法律法规，开展普法教育，有效提高妇女群众的法律意识和依法维权的能力。同时鼓励妇女要大胆创业，即使失败也要重头再来，做一个有事业，有能力、有担当的新时代妇女。林老师特别强调妇女不仅要有“四自”（自尊、自信、自立、自强），还要有“自爱”精神，才能起到“半边天”的作用。</p><p class=\"ql-align-center\"><img src=\\\"http://203.0.113.20/filesvr/resources/pics/ViewPics/2019/0418/1555575732992_450_480_.jpg?r=7251139705423929529&amp;t=c16895d81f8d03232ffaf2880af10869\"></p><p class=\"ql-align-justify\">&nbsp;&nbsp;&nbsp;&nbsp;培训时间虽然短暂，但是大家听得津津有味，一直要求今后多开展此类活动。</p><p><br></p>");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntTooBar() {
        // The title comes from the "title" intent extra.
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void inntEvent() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries the response body as a String in msg.obj.
                case 1:
                    // 关闭Loading界面
                    MyDialogUtils.dismiss(dialog);
                    // The loading dialog is closed and the pull animation ended before parsing, so
                    // they stop even if parsing fails.
                    listView.onRefreshComplete();
                    try {
                        NewsListBean bean = new Gson().fromJson((String)msg.obj, NewsListBean.class);
                        // A code of 0 means success; any other code shows the response's message
                        // in a toast.
                        if (bean.getCode()==0){
                            if (page == 1){list.clear();};
                            if (bean.getData().getRecords().size() != 0){
                                if (view_no_data.isShown())view_no_data.setVisibility(View.GONE);
                                list.addAll(bean.getData().getRecords());
                            }else {
                                // An empty first page shows the no-data view; an empty later page,
                                // such as page 3, sets page back to 2 and shows a toast saying
                                // there is no more data.
                                if (page==1){
                                    view_no_data.setVisibility(View.VISIBLE);
                                }else {
                                    page--;
                                    ToastUtil.showText("无更多数据");

                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        }else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    }catch (Exception e){ }

                    break;
                // Message 0 means the request failed: the dialog and the refresh are closed and a
                // network-error toast is shown.
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    listView.onRefreshComplete();
                    ToastUtil.showText("网络异常，请检查网络");

                    break;
                default:
                    break;
            }
        }
    };
}
