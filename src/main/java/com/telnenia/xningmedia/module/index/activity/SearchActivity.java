/*
 * Searches content by keyword and keeps a per-user search history shown as tappable tags. initView
 * reads the launch "type" extra, opens a RecordsDao keyed by user name (plus type when nonzero)
 * and loads up to DEFAULT_RECORD_NUMBER records off the main thread; innt picks the result row
 * layout and detail link by the same type. A search button click or a pull on the scroll view
 * calls searchResult, whose network callbacks post a Message to handler, which parses the JSON
 * with Gson and fills recommendBeanList. The fields page, keyWord, isDownload and dialog are
 * shared across these steps, and the search button's label doubles as the screen's mode.
 */
package com.telnenia.xningmedia.module.index.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.CustomDialog;
import com.telnenia.xningmedia.module.index.bean.SearchListBean;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.RecordsDao;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.widget.CustomListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;

    @BindView(R.id.et_keyword)
    EditText et_keyword;//搜索内容
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;//历史记录搜索内容
    @BindView(R.id.iv_arrow)
    ImageView moreArrow;//历史记录右侧箭头

    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    /**
     * Result list adapter built in innt over recommendBeanList; its row layout and binding depend
     * on type.
     */
    private CommonAdapter<SearchListBean.DataBean> recordsBeanCommonAdapter;

    /**
     * Backing list for the result adapter: cleared when page 1 arrives, appended for later pages,
     * and indexed by list position on item clicks.
     */
    private List<SearchListBean.DataBean> recommendBeanList = new ArrayList<>();
    String keyWord;
    /**
     * 1-based page sent as currentPage. Pull-down resets it to 1 and pull-up adds 1, unless a
     * request is pending; a failed later page steps it back.
     */
    int page = 1;
    /**
     * True while a pull-triggered request is pending: the pull handlers set it after calling
     * searchResult and both network callbacks clear it; while it is true, searchResult only ends
     * the refresh animation.
     */
    boolean isDownload;

    /**
     * Created on the first searchResult and reused afterwards; the handler dismisses it on both
     * success and failure.
     */
    private Dialog dialog;//圆环
    /**
     * Cap on how many history records initData asks the DAO for.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    /**
     * Tag source for mRecordsAdapter; initData replaces this reference with each fresh DAO result
     * and hands the new list to the adapter.
     */
    private List<String> recordList = new ArrayList<>();
    /**
     * Launch "type" extra: 0 is the default keyword search, 1, 2 and 3 pick other row layouts, and
     * any nonzero value switches the request URL and gives the history its own store.
     */
    private int type = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    protected void download() {
    }

    @Override
    protected void inntTooBar() {

    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type != 0) {
            // Appending type keeps each nonzero type's history apart, e.g. type 2 for a user uses
            // the user name followed by 2, while type 0 uses the bare user name.
            mRecordsDao = new RecordsDao(this, UserData.getUserName(mContext) + type);

        } else {
            mRecordsDao = new RecordsDao(this, UserData.getUserName(mContext));
        }
        // Each history record becomes a TextView inflated from tv_history without attaching it;
        // TagFlowLayout places it.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String record) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_history,
                        tagFlowLayout, false);
                tv.setText(record);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        //设置TAG的点击事件
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                et_keyword.setText("");
                // Tapping a tag only fills the box and puts the cursor at the end; the search
                // itself runs when the search button is pressed.
                et_keyword.setText(recordList.get(position));
                et_keyword.setSelection(et_keyword.length());
            }
        });

        //动态监听TagFlowLayout的状态
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Checked on every layout pass, so the arrow follows both record changes and
                // expand or collapse.
                boolean overFlow = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && overFlow) {
                    /**
                     * 通过isLimit判断当前是收缩还是伸展，通过isOverFlow来判断当前内容长度是否超过一行，如果超过一行则展示收缩伸展按钮
                     */
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });

        // Whenever the DAO reports a change the tags are reloaded, so added or cleared records
        // show up in the history view.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initData();
            }
        });
        // First load of the history tags; the DAO listener above only handles later changes.
        initData();
    }

    /**
     * 按类型设置搜索结果列表的适配器和点击事件
     */
    @Override
    @SuppressLint("ResourceType")
    protected void innt() {
        // Every branch binds rows from the same recommendBeanList; only the layout and the fields
        // shown differ.
        if (type == 1) {
            recordsBeanCommonAdapter = new CommonAdapter<SearchListBean.DataBean>(mContext, recommendBeanList, R.layout.item_search) {
                @Override
                public void convert(ViewHolder holder, final int position, final SearchListBean.DataBean item) {
                    //标题可能为空，先判断
                    holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                }
            };
        } else if (type == 2) {
            recordsBeanCommonAdapter = new CommonAdapter<SearchListBean.DataBean>(mContext, recommendBeanList, R.layout.item_organizationstructure) {
                @Override
                public void convert(ViewHolder holder, final int position, final SearchListBean.DataBean item) {
                    holder.setText(R.id.title, item.getTitle());
                }
            };
        } else if (type == 3) {
            recordsBeanCommonAdapter = new CommonAdapter<SearchListBean.DataBean>(mContext, recommendBeanList, R.layout.item_searchpolicy) {
                @Override
                public void convert(ViewHolder holder, final int position, final SearchListBean.DataBean item) {
                    holder.setText(R.id.title, item.getTitle());
                    // The source is shown after a fixed prefix label.
                    holder.setText(R.id.tv_source, "\u529e\u7406\u673a\u6784\uff1a" + item.getSource());
                }
            };
        } else {
            recordsBeanCommonAdapter = new CommonAdapter<SearchListBean.DataBean>(mContext, recommendBeanList,
                    R.layout.item_indexnews3) {
                @Override
                public void convert(ViewHolder holder, int position, SearchListBean.DataBean item) {
                    //标题可能为空，先判断
                    holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
                    // Publisher name and the publish time formatted by MyUtil.getCurrentY_M_d
                    // share one line, separated by two spaces.
                    holder.setText(R.id.time, item.getReleaseName() + "  " + MyUtil.getCurrentY_M_d(item.getPublishTime()));

                    //只显示一张图   如果第二张图的路径为空则显示右侧图片，否则显示三张图片
                    Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                    // An empty second photo means a single-image row: the three-image block is
                    // hidden and the first photo goes to iv_photo4; otherwise all three photos
                    // fill the block.
                    if (TextUtils.isEmpty(item.getPhoto2())) {
                        holder.setTextGone(R.id.layout_img);
                        holder.setTextVisible(R.id.iv_photo4);
                        Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo4));

                    } else {
                        holder.setTextGone(R.id.iv_photo4);
                        holder.setTextVisible(R.id.layout_img);
                        Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo));
                        Glide.with(mContext).load(item.getPhoto2()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo2));
                        Glide.with(mContext).load(item.getPhoto3()).into((ImageView) holder.getConvertView().findViewById(R.id.iv_photo3));
                    }
                }
            };
        }
        listView.setAdapter(recordsBeanCommonAdapter);
        // Rows open WebViewActivity, and the clicked position indexes recommendBeanList directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(mContext, WebViewActivity.class);
                if (type == 0) {
                    // For type 0 the link depends on isPic: 0 opens the article detail, 1 the
                    // group detail with isPic=1; any other value puts no url extra, though the
                    // remaining extras are still added.
                    if (recommendBeanList.get(position).getIsPic() == 0) {
                        intent.putExtra("url", ApiUrl.H5_ARTICLEPICDETAILS + "id=" + recommendBeanList.get(position).getId());
                    }else  if (recommendBeanList.get(position).getIsPic() == 1) {
                        intent.putExtra("url", ApiUrl.H5_GROUPDETAIL + "id=" + recommendBeanList.get(position).getId());
                        intent.putExtra("isPic", 1);
                    }
                    intent.putExtra("type", 1);

                } else {
                    // Every nonzero type opens the service-news detail page.
                    intent.putExtra("url", ApiUrl.H5_SERVICENEWSDETAIL + "id=" + recommendBeanList.get(position).getId());
                }
                intent.putExtra("id", recommendBeanList.get(position).getId());
                intent.putExtra("title", recommendBeanList.get(position).getTitle());
                intent.putExtra("photo", recommendBeanList.get(position).getPhoto());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.tv_search, R.id.iv_arrow, R.id.clear_all_records, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // The button label acts as the mode: while it shows the search label a click runs
                // a search and switches to the cancel label, otherwise the click returns to the
                // history view.
                if ("\u641c\u7d22".equals(tv_search.getText().toString())) {
                    keyWord = et_keyword.getText().toString();
                    // A new search always starts at page 1, so the handler replaces the old
                    // results instead of appending.
                    page = 1;

                    // An empty keyword is still searched but is not saved to history.
                    if (!TextUtils.isEmpty(keyWord)) {
                        mRecordsDao.addRecords(keyWord);
                    }
                    searchResult(keyWord);
                    tv_search.setText("\u53d6\u6d88");

                } else {
                    view_no_data.setVisibility(View.GONE);
                    mHistoryContent.setVisibility(View.VISIBLE);
                    tv_search.setText("\u641c\u7d22");
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    // Cancelling drops all results and hides the no-data view so only the history
                    // remains.
                    recommendBeanList.clear();
                    recordsBeanCommonAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_arrow:
                // Lifts the one-line limit to show every tag; on the next layout pass the listener
                // hides the arrow because isLimit is now false.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
                break;
            case R.id.clear_all_records:
                final CustomDialog dialog = new CustomDialog(mContext);
                dialog.setTitle("\u63d0\u793a");
                dialog.setMessage("\u662f\u5426\u786e\u8ba4\u5220\u9664\u5386\u53f2\u8bb0\u5f55\uff1f");
                dialog.setYesOnclickListener("\u53d6\u6d88", dialog::dismiss);
                // Confirming restores the collapsed one-line limit before deleting this store's
                // records and closing the dialog.
                dialog.setNoOnclickListener("\u786e\u5b9a", () -> {
                            tagFlowLayout.setLimit(true);
                            mRecordsDao.deleteUsernameAllRecords();
                            dialog.dismiss();
                        }
                );
                dialog.show();
                break;
        }
    }

    private void initData() {
        // Reads the latest records on an IO thread and applies them on the main thread, since
        // accept touches views.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                e.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // The old list is emptied before the reference is replaced; a null or
                        // empty result hides the whole history block.
                        recordList.clear();
                        recordList = strings;
                        if (recordList == null || recordList.size() == 0) {
                            mHistoryContent.setVisibility(View.GONE);
                        } else {
                            mHistoryContent.setVisibility(View.VISIBLE);
                        }
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                });
    }


    /**
     * Both network callbacks deliver here: what 0 means failure and what 1 carries the response
     * body in obj. The handler is created along with the activity on the main thread, so the view
     * updates in handleMessage run there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Failure stops the spinner and the pull animation before correcting page.
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    //网络异常
                    ToastUtil.showText("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    scrollView.onRefreshComplete();
                    //会给两种值，
                    //1、正常情况下的值
                    //2、没数据情况下的值
                    LogUtil.showLogE("\u56de\u8c03\u7684\u503c(\u65b0\u95fb\u5217\u8868)" + msg.obj);
                    try {
                        // Any exception while parsing or reading the result, including a null data
                        // list, is caught below and dropped without a message.
                        SearchListBean searchListBean = new Gson().fromJson((String) msg.obj, SearchListBean.class);
                        if (searchListBean.getCode() == 0) {

                            // Page 1 replaces the results and later pages append; e.g. a page 2
                            // reply of 10 items grows a 10-item list to 20.
                            if (page == 1) {
                                recommendBeanList.clear();
                            }
                            if (searchListBean.getData().size() != 0) {
                                //有数据时追加到列表
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                recommendBeanList.addAll(searchListBean.getData());
                            } else {
                                // An empty first page shows the no-data view. For an empty later
                                // page: a pull-up moves page from 3 to 4, the empty reply sets it
                                // back to 3, and the next pull-up asks for 4 again.
                                if (page == 1) {
                                    if (searchListBean.getData().size() == 0) {
                                        ToastUtil.showText("\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                                        view_no_data.setVisibility(View.VISIBLE);
                                        tv_empty.setText("\u6682\u65e0\u641c\u7d22\u7ed3\u679c\uff0c\u6362\u4e2a\u5173\u952e\u8bcd\u8bd5\u8bd5" );
                                    }
                                } else {
                                    page--;//因为接口没数据时，请求接口时的page就多加了一次1，上一次的得回退
                                    ToastUtil.showText("\u65e0\u66f4\u591a\u6570\u636e");
                                }
                            }

                            // Any reply with code 0 switches the screen to results mode, hiding
                            // the history and showing the cancel label.
                            mHistoryContent.setVisibility(View.GONE);
                            tv_search.setText("\u53d6\u6d88");
                            tagFlowLayout.setVisibility(View.GONE);
                            recordsBeanCommonAdapter.notifyDataSetChanged();


                        } else {
                            //有可能是没数据，也有可能是其他原因
                            ToastUtil.showText(searchListBean.getMsg());
                        }
                    } catch (Exception e) {
                        //解析异常，忽略
                    }
                    break;
            }
        }
    };

    /**
     * 按关键词分页请求搜索结果
     */
    final void searchResult(String keyWord) {
        // A pending request makes this call only stop the pull animation, leaving page as the pull
        // handler set it.
        if (isDownload) {
            scrollView.onRefreshComplete();
            return;
        }
        // The loading dialog is shown on the first search only; later calls reuse the same object,
        // which is also passed to netRequest.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "\u52a0\u8f7d\u4e2d...", false, true, true, true).show();
        }

        Map<String, Object> map = new HashMap<>();

        String url = ApiUrl.SearchList;
        // One Message per request, filled by whichever callback fires and sent once.
        Message msg = new Message();
        // A nonzero type sends type as columnId, pushChannel 1 and the field keyWord as title;
        // type 0 sends the argument as searchStr. Callers pass the field, so both hold the same
        // text.
        if (getIntent().getIntExtra("type", 0) != 0) {
            url = ApiUrl.ARTICLE_FIND_LIST;
            map.put("columnId", getIntent().getIntExtra("type", 0));
            map.put("pushChannel", 1);
            map.put("title", this.keyWord);
        } else {
            map.put("searchStr", keyWord);
        }
        // page goes out as currentPage with a fixed page size of 10.
        map.put("currentPage", page);//页码
        map.put("pageSize", 10);//条数

        NetConnectionUtil.netRequest(map, url, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int reason) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after posting so the next pull can send a new request.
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
    protected void inntEvent() {
        // Both pull directions are enabled: down reloads page 1 and up loads the next page, each
        // after a 2000 ms delay.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //延迟刷新
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull while a request is pending keeps the page: searchResult() then only ends it.
                        if (!isDownload)
                            page = 1;
                        //下拉重新加载第一页
                        searchResult(keyWord);
                        // Marks the request as pending until one of the callbacks clears the flag.
                        isDownload = true;
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollView.postDelayed(() -> {
                    // Example: after page 1 has loaded, a pull-up sends page 2; a second pull-up
                    // before the reply keeps page at 2 and only ends the animation.
                    if (!isDownload)
                        page++;
                    searchResult(keyWord);
                    isDownload = true;
                }, 2000);
            }
        });
    }
}
