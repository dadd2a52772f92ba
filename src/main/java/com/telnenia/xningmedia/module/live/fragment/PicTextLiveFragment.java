/*
 * Shows the picture-and-text posts of one live broadcast as a paged pull-to-refresh list, each row
 * giving publisher, time and HTML content rendered in its own WebView. innt() reads the broadcast
 * id from the arguments and attaches the adapter over list; download() posts currentPage, vlId and
 * a page size of 10. The network callback passes the raw JSON to the handler in a Message, what 0
 * for failure and 1 for success, and the handler replaces the list on page 1, appends on later
 * pages and refreshes the adapter. Two Html.ImageGetter implementations and AsyncLoadNetworkPic
 * cache a network image to one fixed file on external storage.
 */
package com.telnenia.xningmedia.module.live.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseFragment;
import com.telnenia.xningmedia.module.live.bean.PicTextLiveListBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文直播
 */
public class PicTextLiveFragment extends BaseFragment {

    @BindView(R.id.listView)
    PullToRefreshListView listView;

    @BindView(R.id.view_no_data)
    View view_no_data;

    CommonAdapter<PicTextLiveListBean.DataBean> adapter;
    /**
     * Read from the "id" argument in innt() and sent as vlId.
     */
    long id;//直播id

    /**
     * The 1-based page sent as currentPage. While no request is pending, pull-down resets it to 1
     * and pull-up advances it by one; a failed later page steps it back.
     */
    int page = 1;

    /**
     * Set by each pull after it calls download() and cleared by either callback; while set, pulls
     * leave page alone and download() only ends the refresh indicator.
     */
    boolean isDownload;
    /**
     * Rows shown by adapter; cleared on a first-page success and appended to on later pages.
     */
    List<PicTextLiveListBean.DataBean> list = new ArrayList<>();


    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment, where the list view is changed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //请求数据失败
                    listView.onRefreshComplete();
                    // A failed later page is asked again by the next pull-up.
                    if (page > 1)
                        page--;
                    DialogUIUtils.showToast("网络异常，请检查网络");
                    break;
                case 1:
                    listView.onRefreshComplete();
                    LogUtil.showLogE("回调的值(图文直播):" + msg.obj);
                    try {
                        // Parse and read errors are caught and ignored; the refresh indicator has
                        // already been ended above.
                        PicTextLiveListBean data = new Gson().fromJson((String) msg.obj, PicTextLiveListBean.class);
                        // Code 0 is success; any other code only toasts the server's message and
                        // leaves list as it was.
                        if (data.getCode() == 0) {
                            // Example: with 10 rows shown, a pull-down resets page to 1 and a
                            // 10-item reply replaces them; a pull-up then sets page 2 and its 10
                            // items are appended, making 20.
                            if (page == 1) {
                                list.clear();
                            }
                            //如果没有更多数据不移除
                            if (data.getData().size() != 0) {
                                if (view_no_data.isShown()) {
                                    view_no_data.setVisibility(View.GONE);
                                }
                                //获取数据成功
                                list.addAll(data.getData());
                            } else {
                                //判断是否为刷新
                                if (page == 1) {
                                    // An empty later page toasts without stepping page back, so
                                    // the next pull-up asks for the page after it.
                                    view_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showText("无更多数据");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.showLogE("加载完成");
                        } else {
                            //请求数据失败
                            ToastUtil.showText(data.getMessage());
                        }
                    } catch (Exception e) {

                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void inntEvent() {

        //下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull directions are enabled; down reloads from page 1, up fetches the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a request is pending keeps the page: download() then only ends it.
                if (!isDownload)
                    page = 1;
                download();
                // Set after download() so that the call itself is not stopped by the flag.
                isDownload = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page 3 with nothing pending becomes 4 and currentPage=4 is sent; if
                // that request fails the handler steps it back to 3.
                if (!isDownload)
                    page++;
                download();
                isDownload = true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void innt() {
        // Needs an arguments bundle with a long under "id", and listView must already be bound
        // because the adapter is attached here.
        id = getArguments().getLong("id");
        adapter = new CommonAdapter<PicTextLiveListBean.DataBean>(mContext, list, R.layout.item_pic_text_live) {
            @Override
            public void convert(ViewHolder holder, int position, PicTextLiveListBean.DataBean bean) {
                holder.setText(R.id.name, bean.getPublisher());
                holder.setText(R.id.time, bean.getPublishTime());

                //获取webView
                WebView content = holder.getConvertView().findViewById(R.id.content);

                // Content is wrapped by MyUtils.getHtmlData and loaded with a null base URL, which
                // WebView treats as about:blank.
                content.loadDataWithBaseURL(null, MyUtils.getHtmlData(bean.getContent()), "text/html", "utf-8", null);


            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    protected void download() {
        //判断是否正在刷新数据
        if (isDownload) {
            listView.onRefreshComplete();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // currentPage is the page value left by the pull that triggered this call.
        map.put("currentPage", page);
        map.put("vlId", id);
        map.put("pageSize", 10);

        //设置message
        final Message msg = new Message();
        // A null dialog is passed, so this list shows no loading dialog; progress shows only
        // through the pull indicator.
        NetConnectionUtil.netRequest(map, ApiUrl.PicTextLive, mContext, null, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                //请求失败
                msg.what = 0;
                handler.sendMessage(msg);
                // Cleared after sending, so a later pull starts a fresh request.
                isDownload = false;
            }

            @Override
            public void onResponse(String result) {
                //获取数据成功
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                isDownload = false;
            }
        });
    }

    /**
     * Returns null both for non-http sources and while the file is not yet cached, in which case a
     * background download starts and a later call finds the file; every http source maps to the
     * same file, and picName is read at call time, so its later declaration does not matter.
     */
    Html.ImageGetter imageGetterFromLocal = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            //本地缓存的图片文件
            File file = new File(Environment.getExternalStorageDirectory(), picName);
            if (source.startsWith("http")) {
                //本地已有则直接使用，否则用AsyncTask在后台下载
                if (file.exists()) {
                    drawable = Drawable.createFromPath(file.getAbsolutePath());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                } else {
                    new AsyncLoadNetworkPic().execute(source);
                }
            }
            return drawable;
        }
    };

    /**
     * Same lookup as imageGetterFromLocal, written as a named class.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            //本地缓存的图片文件
            File file = new File(Environment.getExternalStorageDirectory(), picName);
            if (source.startsWith("http")) {
                //本地已有则直接使用，否则用AsyncTask在后台下载
                if (file.exists()) {
                    drawable = Drawable.createFromPath(file.getAbsolutePath());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                } else {
                    new AsyncLoadNetworkPic().execute(source);
                }
            }

            return drawable;
        }
    }

    /**
     * Single file name under the external storage root, used as the cache for every downloaded
     * image; each new download overwrites it.
     */
    private String picName = "networkPic.jpg";

    /**
     * Runs the download off the main thread; onPostExecute publishes nothing, so callers see the
     * file only on their next lookup.
     */
    private final class AsyncLoadNetworkPic extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            loadNetPic(params);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        private void loadNetPic(String... params) {
            String url = params[0];
            File f = new File(Environment.getExternalStorageDirectory(), picName);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) (new URL(url))
                        .openConnection();
                // Only the connect timeout is set: 5 * 1000 = 5000 ms.
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                int code = conn.getResponseCode();
                // Any status other than 200 is logged and the method returns before the file is
                // opened, so an existing cached file is kept.
                if (code == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                } else {
                    LogUtil.showLogE("" + code);
                    return;
                }
                // Opening the stream truncates any earlier file; the body is then copied in
                // 1024-byte chunks until read returns -1.
                out = new FileOutputStream(f);
                byte[] buff = new byte[1024];
                int len = -1;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed only if it was reached, since a failure or a non-200
                // status can leave either one null.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
