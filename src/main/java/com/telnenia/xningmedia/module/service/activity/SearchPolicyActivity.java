/*
 * Lists articles for one of three columns, chosen by the "type" extra, in a pull-to-refresh list,
 * ten rows per page from the article list endpoint. The type read in initView also picks the row
 * layout, the toolbar title and the columnId sent with each request. The keyboard search, both
 * pull gestures and download() share page, keyWord and isDownload. download() posts the server's
 * reply or failure to handler, which ends the dialog and the pull, then parses the JSON and
 * clears, extends or keeps the list the adapter shows. Tapping a row opens its detail page in
 * WebViewActivity.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.activity.SearchActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.bean.PolicyListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.my_interface.IonClick;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政策查询
 */
public class SearchPolicyActivity extends BaseActivity {


    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    /**
     * True from just after a pull starts a request until either network callback of that request
     * resets it. While true, download() sends nothing and only ends the dialog and the pull
     * indicator. The keyboard search never sets it.
     */
    private boolean isDownload;
    /**
     * Rows shown by the adapter, which is built on this same list. A first page replaces its
     * contents and later pages append to it. Item clicks index it by list position minus one.
     */
    private List<PolicyListBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<PolicyListBean.DataBean> adapter;
    /**
     * The 1-based page sent as currentPage. Pull-down resets it to 1; pull-up adds one before
     * requesting, unless a request is pending; a failed later page takes the one back.
     */
    private int page = 1;
    /**
     * Loading dialog of the latest accepted request, dismissed by either handler case and also
     * when download() refuses to send.
     */
    private Dialog dialog;
    /**
     * Title filter sent with every request. It stays empty until a keyboard search sets it, and
     * later pulls keep using it.
     */
    private String keyWord = "";
    private int type = 1;//1----政策查询  2---组织机构  3---办事流程

    @Override
    protected void initView() {
        // Falls back to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        // The keyboard search action uses the trimmed text as the title filter and requests its
        // first page.
        etKeyword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = etKeyword.getText().toString().trim();
                // Page 1 makes the handler replace the rows with the new results instead of
                // appending them.
                page = 1;
                download();
                return true;
            }
            // Other editor actions are not consumed, so the field handles them as usual.
            return false;
        });


        // 搜索
        toolbar.setButtonOnclick(R.mipmap.search01, new IonClick() {
            @Override
            public void click(String s) {
                Intent intent = new Intent(mContext, SearchActivity.class);//点击搜索栏
                intent.putExtra("type", type);
                // RequestCode is inherited from BaseActivity, and the current type goes along with
                // the intent.
                startActivityForResult(intent, RequestCode);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_listview;
    }

    @Override
    protected void inntEvent() {


    }


    @Override
    protected void innt() {
        //adapter
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode.BOTH, set just above, enables both gestures. Each one changes page only when no
        // request is pending, then calls download().
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload) {
                    page = 1;
                }
                download();
                // Set after the call so that this call itself still sends. A second pull before
                // the callback arrives is then refused.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isDownload) {
                    page++;
                }
                download();
                isDownload = true;

            }
        });

        // Only types 1 to 3 build an adapter. Types 1 and 2 show just the title, each in its own
        // row layout; type 3 also shows the source after a label.
        if (type == 1) {
            adapter = new CommonAdapter<PolicyListBean.DataBean>(mContext, list, R.layout.item_organization) {
                @Override
                public void convert(ViewHolder holder, int position, PolicyListBean.DataBean item) {
                    holder.setText(R.id.title, item.getTitle());

                }
            };
        } else if (type == 2) {//组织结构
            adapter = new CommonAdapter<PolicyListBean.DataBean>(mContext, list, R.layout.item_organizationstructure) {
                @Override
                public void convert(ViewHolder holder, int position, PolicyListBean.DataBean item) {
                    holder.setText(R.id.title, item.getTitle());

                }
            };
        } else if (type == 3) {//政务服务->办事流程列表
            adapter = new CommonAdapter<PolicyListBean.DataBean>(mContext, list, R.layout.item_searchpolicy) {
                @Override
                public void convert(ViewHolder holder, int position, PolicyListBean.DataBean item) {
                    holder.setText(R.id.title, item.getTitle());
                    holder.setText(R.id.tv_source, "办理机构：" + item.getSource());
                }
            };
        }
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //文章详情，列表头部占一个位置，所以下标减一
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The detail URL is ApiUrl.H5_SERVICENEWSDETAIL followed by "id=" and the row's
                // id, so an id of 42 ends the URL in id=42.
                intent.putExtra("id", list.get(position - 1).getId());
                intent.putExtra("url", ApiUrl.H5_SERVICENEWSDETAIL + "id=" + list.get(position - 1).getId());
                intent.putExtra("title", list.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inntTooBar() {

        // Only type 2 also changes the backgrounds of the top strip, the search area and the input
        // field.
        if (type == 1) {
            toolbar.setTitle("政策查询");
        } else if (type == 2) {
            toolbar.setTitle("组织机构");
            layout_top.setBackgroundResource(R.color.color_fff5f5f5);
            layoutSearch.setBackgroundResource(R.drawable.shape_ellipse);
            etKeyword.setBackgroundResource(R.color.colorWhite);
        } else if (type == 3) {
            toolbar.setTitle("办事流程");
        }
    }

    /**
     * The handler is bound to the main thread's looper, so the network callbacks post here and the
     * views are touched only on that thread. A what of 0 marks a failed request, and 1 carries the
     * reply body in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    // Both cases end the dialog and the pull indicator first, so the screen goes
                    // idle even when parsing fails below.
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
                    // Any exception while parsing or reading the bean is caught below without a
                    // message, and the list is left as it was.
                    try {
                        Gson gson = new Gson();
                        PolicyListBean bean = gson.fromJson((String) msg.obj, PolicyListBean.class);
                        // A code of 0 counts as success. Any other code shows the server's message
                        // and leaves the rows untouched.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                // Clearing only on the first page lets a refresh or a new keyword
                                // replace the rows, while later pages add below them.
                                list.clear();
                            }
                            if (bean.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }

                                list.addAll(bean.getData());
                            } else {
                                // An empty first page shows the no-data view, and an empty later
                                // page only toasts. In both cases page keeps its value.
                                if (page == 1) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");


                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {

                    }

                    break;
            }
        }

    };


    /**
     * 网络请求
     */
    @Override
    protected void download() {


        if (isDownload) {
            MyDialogUtils.dismiss(dialog);
            listView.onRefreshComplete();
            return;
        }

        // Shown before each accepted request and also handed to netRequest.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();

        // 参数
        Map<String, Object> map = new HashMap<>();
        // columnId is the screen type and currentPage the 1-based page. pageSize is fixed at 10
        // and pushChannel at 1, while title carries the search keyword.
        map.put("columnId", type);
        map.put("currentPage", page);
        map.put("pageSize", 10);
        map.put("pushChannel", 1);
        map.put("title", keyWord);


        // One Message per request, filled by whichever callback fires and sent to handler for the
        // UI work.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.ARTICLE_FIND_LIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int failure) {
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after sending, so a pull is accepted again as soon as the result is
                // queued for the handler.
                isDownload = false;
            }

            @Override
            public void onResponse(String result) {
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

}
