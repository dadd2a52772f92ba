/*
 * Shows a web page from an Intent URL in a WebView and, for articles, a bottom bar for liking,
 * collecting, commenting and sharing. innt reads the extras, starts the detail and comment-count
 * requests, sets up the WebView and loads the page. Network callbacks never touch views directly:
 * they post a Message to handler, whose what code picks the step (0 failure, 1 detail, 2 like, 3
 * collect, 5 comment, 6 comment list). Share results come back through the PlatformActionListener
 * methods and are posted to handlerShare. When isLiveLogin is set, the first finished page on the
 * start URL's origin is passed the user's phone through a JavaScript call.
 */
package com.telnenia.xningmedia.module.me.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.CustomEditDialog;
import com.telnenia.xningmedia.dialog.DialogUtils;
import com.telnenia.xningmedia.dialog.ShareDialog;
import com.telnenia.xningmedia.module.index.activity.CommentListActivity;
import com.telnenia.xningmedia.module.index.bean.ShortVideoCommentListBean;
import com.telnenia.xningmedia.module.me.bean.LikeCollectBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.DownloadUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.utils.VirtualkeyboardHeight;
import com.telnenia.xningmedia.widget.ToolBarH5View;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webView界面
 */

public class WebViewActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.toolbar)
    ToolBarH5View toolbar;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.layout_comment)
    RelativeLayout layout_comment;
    @BindView(R.id.et_context)
    TextView et_context;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Start address from the Intent. It is loaded first, is the reference for isSameOrigin, and is
     * the link sent when sharing.
     */
    private String url;
    /**
     * id defaults to 1 when the extra is missing and is sent as the article id in every request.
     * type 1 shows the bottom bar, and type 2 lets the page title replace the toolbar title.
     */
    private int id, type;
    private WebSettings wSettings;
    private String title, photo;
    /**
     * Stays null until a detail response parses, so praise and collect taps do nothing before
     * then. praiseArticle and collectArticle flip the flags of its DataBean in place.
     */
    private LikeCollectBean likeCollectBean;
    private CustomEditDialog customEditDialog;
    private ShareDialog shareDialog;
    /**
     * Loading dialog created by getNewsStatus and passed to every request. It stays null when the
     * user is not logged in, and each handler case dismisses it.
     */
    private Dialog dialog;
    /**
     * One-shot flag. onPageFinished clears it after the first finished page, whether or not the
     * login data was sent.
     */
    private boolean isLiveLogin;
    @BindView(R.id.tv_commnetnum)
    TextView tv_commnetnum;
    @BindView(R.id.progress)
    View progress;
    /**
     * Dialog that blocks the screen from the start of innt until onProgressChanged reports 100.
     */
    ProgressDialog progressDialog;

    /**
     * Created on the main thread, so its handleMessage runs there and can update views and show
     * toasts for callbacks arriving from the network layer.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():" + msg.obj);
                    try {
                        // Parses the detail JSON. On code 0 the server's title and photo replace
                        // the Intent values, so later shares use them. Any parse failure leaves
                        // the icons unchanged.
                        likeCollectBean = new Gson().fromJson((String) msg.obj, LikeCollectBean.class);
                        if (likeCollectBean.getCode() == 0) {
                            title = likeCollectBean.getData().getTitle();
                            photo = likeCollectBean.getData().getPhoto();
                            if (likeCollectBean.getData().isLike()) {
                                iv_praise.setImageResource(R.mipmap.praise);
                            } else {
                                iv_praise.setImageResource(R.mipmap.praise_default);
                            }
                            if (likeCollectBean.getData().isCollect()) {
                                iv_collect.setImageResource(R.mipmap.collect);
                            } else {
                                iv_collect.setImageResource(R.mipmap.collect_default);
                            }
                        } else {
                            ToastUtil.showText(likeCollectBean.getMessage());
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                case 3:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(详情):" + msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        // Shows the server's msg text whatever the code is. A response without
                        // code or msg throws and shows nothing.
                        ToastUtil.showText(jsonObject.getString("msg"));
                    } catch (Exception e) {

                    }
                    break;
                case 5:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(详情):" + msg.obj);
                    try {
                        // Comment result (what 5): only the server message is shown. The comment
                        // badge keeps its old count.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        ToastUtil.showText(jsonObject.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(详情6):" + msg.obj);
                    try {
                        ShortVideoCommentListBean commentList = new Gson().fromJson((String) msg.obj, ShortVideoCommentListBean.class);
                        if (commentList.getCode() == 0) {
                            LogUtil.showLogE("=======" + commentList.getData().size());
                            // The badge shows the size of the returned list, not a total field. An
                            // empty list hides it, and 3 items show "3".
                            if (commentList.getData().size() == 0) {
                                tv_commnetnum.setVisibility(View.GONE);
                            } else {
                                tv_commnetnum.setText(commentList.getData().size() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handlerShare = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    //分享回调
                    ToastUtil.showText("分享成功");
                    break;
                case 2:
                    //取消分享
                    ToastUtil.showText("取消分享");
                    break;
                case 3:
                    //分享失败
                    ToastUtil.showText("分享失败");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // ADJUST_RESIZE shrinks the window so the comment bar stays above the soft keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
        // Touching outside cancels it. Otherwise it closes only when the page reaches 100%
        // progress.
        progressDialog = ProgressDialog.show(WebViewActivity.this, "", "数据请求中...请稍后");
        progressDialog.setCanceledOnTouchOutside(true);
        LogUtil.showLogE("获取虚拟键高度：" + VirtualkeyboardHeight.getNavigationBarHeight(this));
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        photo = intent.getStringExtra("photo");
        url = intent.getStringExtra("url");
        id = intent.getIntExtra("id", 1);
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        // isPic 1 fetches the comment count and switches the bottom bar to a dark background with
        // white text, with the comment layout shown.
        if (1 == intent.getIntExtra("isPic", 0)) {
            getCommentNum();
            toolbar.setMenuBlack();
            layout_comment.setVisibility(View.VISIBLE);
            layout_bottom.setBackgroundColor(getResources().getColor(R.color.color_000000));
            et_context.setBackgroundResource(R.drawable.rad_white30_bg);
            et_context.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        toolbar.setTitle("详情");
        isLiveLogin = intent.getBooleanExtra("isLiveLogin", false);
        LogUtil.showLogE("url:" + url);
        // Like and collect state is fetched only for a logged-in user. Without it likeCollectBean
        // stays null, and onClick sends logged-out users to login anyway.
        if (UserData.isLogin(mContext)) {
            getNewsStatus();
        }
        // Several settings below are set more than once with the same values, so the later calls
        // change nothing.
        wSettings = webView.getSettings();
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true);
        wSettings.setLoadWithOverviewMode(true);
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wSettings.setJavaScriptEnabled(true);
        wSettings.setAppCacheEnabled(true);
        wSettings.setDomStorageEnabled(true);
        wSettings.supportMultipleWindows();
        wSettings.setAllowContentAccess(true);
        wSettings.setUseWideViewPort(true);            //将图片调整到适合webview的大小
        wSettings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
        wSettings.setSavePassword(true);
        wSettings.setSaveFormData(true);
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wSettings.setLoadsImagesAutomatically(true);          //支持自动加载图片
        // This plain client is replaced by the one set further down, and only the last
        // WebChromeClient set receives callbacks.
        webView.setWebChromeClient(new WebChromeClient());
        wSettings.setAllowFileAccess(true);                //设置允许访问文件数据
        // File access stays on, but pages loaded from file URLs cannot read other files or reach
        // other origins.
        wSettings.setAllowFileAccessFromFileURLs(false);
        wSettings.setAllowUniversalAccessFromFileURLs(false);
        wSettings.setSupportZoom(true);                    //支持缩放
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true);
        wSettings.setAppCacheEnabled(true);                //设置应用可以缓存
        wSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    //支持内容重新布局
        wSettings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
        wSettings.setDomStorageEnabled(true);                //缓存
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合内容模式
            wSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such a page
                // stays blank.
                handler.cancel();    //证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.showLogE("用户单击超连接:" + url);
                if (url.startsWith("tel:") || url.contains("http") || url.contains("https")) {
                    if (url.startsWith("tel:")) {
                        String mobile = url.substring(url.lastIndexOf("/") + 1);
                        LogUtil.showLogE("mobile----------->" + mobile);
                        //创建拨号意图：打开拨号界面，由用户确认后拨出
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        //将号码转换成数据对象
                        Uri uri = Uri.parse(mobile);
                        //给拨号意图设置数据
                        intent.setData(uri);
                        //跳转拨号界面
                        startActivity(intent);
                    } else {
                        // Loading in the same WebView keeps its history, which onKeyDown walks
                        // back through.
                        webView.loadUrl(url);
                    }
                    return true;
                }
                //返回true代表自行处理
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only on the first finished page after start. The flag is cleared even when
                // the user check or the origin check fails.
                if (isLiveLogin) {
                    // 如果用户已经登录，且当前页面与传入地址同源
                    if (MyUtil.getUserId(WebViewActivity.this) != -1l && isSameOrigin(url)) {
                        // un： 用户名
                        JSONObject json = new JSONObject();
                        // ident is the MD5 hex digest of a fixed string, so it is the same on
                        // every call.
                        String md5 = DigestUtils.md5Hex("media-portal.example");
                        try {
                            json.put("phone", MyUtil.getUn(WebViewActivity.this));
                            json.put("ident", md5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Calls the page's requestMethodByApp function with the JSON object as a
                        // literal argument, for example
                        // requestMethodByApp({"phone":"...","ident":"..."}).
                        webView.loadUrl("javascript:requestMethodByApp(" + json.toString() + ")");
                    }
                    isLiveLogin = false;
                }
            }
        });
        wSettings.setDatabaseEnabled(true);
        // getDir returns a private app directory and creates it if needed. Its path is used as the
        // geolocation database location.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
// 启用地理定位
        wSettings.setGeolocationEnabled(true);
// 设置定位的数据库路径
        wSettings.setGeolocationDatabasePath(dir);

        wSettings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // loadUrl returns at once and its callbacks arrive later on the main thread, so the chrome
        // client and download listener set below are in place before the first progress or
        // download event.
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.showLogE("newProgress:" + newProgress);
                // The progress view's width is the loading bar. It is assumed to sit in a
                // LinearLayout, or the cast fails.
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) progress.getLayoutParams();
                //  100表示当前加载网页的进度条，当网页加载完毕时，将宽度重置为零。
                if (newProgress == 100) {
                    mParams.width = 0;
                    DialogUtils.dismissDialog(progressDialog);
                    progress.setVisibility(View.GONE);
                } else {
                    // Width is the screen width scaled by percent, multiplied before dividing to
                    // keep integer precision. For example 1080 px at 40 gives 1080 * 40 / 100 =
                    // 432.
                    mParams.width = MyUtil.getScreenSize(WebViewActivity.this)[0] * newProgress / 100;
                    progress.setVisibility(View.VISIBLE);
                }
                progress.setLayoutParams(mParams);
            }
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // 由用户决定该网页来源能否定位，不记住选择
                DialogInterface.OnClickListener answer = (d, which) -> callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                new AlertDialog.Builder(WebViewActivity.this).setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).setCancelable(false).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only type 2 lets the page's own title replace the fixed toolbar title, and a
                // null title is ignored.
                if (type == 2 && title != null) {
                    toolbar.setTitle(title);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Every download the page starts goes through downFile with a progress dialog,
                // whatever its type or size.
                downFile(url, mContext);
            }
        });
    }

    /**
     * Compares the finished page with the start URL by scheme, host and port, ignoring case. Only
     * http and https pages can match, and a null URL or a page without a host gives false.
     */
    private boolean isSameOrigin(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(url);
        String pageScheme = page.getScheme();
        String pageHost = page.getHost();
        if (pageScheme == null || pageHost == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(pageScheme) && !"https".equalsIgnoreCase(pageScheme)) {
            return false;
        }
        return pageScheme.equalsIgnoreCase(start.getScheme())
                && pageHost.equalsIgnoreCase(start.getHost())
                && page.getPort() == start.getPort();
    }

    @Override
    protected void download() {
    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void inntTooBar() {

    }

    @OnClick({R.id.iv_praise, R.id.iv_collect, R.id.iv_comment, R.id.iv_share, R.id.et_context})
    public void onClick(View view) {
        // All bottom-bar actions, including opening the comment list and sharing, require login
        // and otherwise open LoginActivity.
        if (!UserData.isLogin(mContext)) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_praise:
                // Ignored until the detail response has filled likeCollectBean.
                if (null != likeCollectBean) {
                    praiseArticle(likeCollectBean.getData(), iv_praise);
                }
                break;
            case R.id.iv_collect:
                if (null != likeCollectBean) {
                    collectArticle(likeCollectBean.getData(), iv_collect);
                }
                break;
            case R.id.iv_comment:
                Intent intent = new Intent(mContext, CommentListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.et_context:
                showSendDialog();
                break;
            default:
                break;
        }
    }

    private void showSendDialog() {
        // Built once and reused, so its listeners are bound only on the first show.
        if (customEditDialog == null) {
            customEditDialog = new CustomEditDialog(this, R.style.MyDialog);
            customEditDialog.setYesOnclickListener("发送", new CustomEditDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(EditText editText) {
                    String text = editText.getText().toString();
                    // Empty input shows a hint and keeps the dialog open.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.showText("请输入评论内容");
                        return;
                    }
                    userComment(text);
                    // Cleared before closing so the next open starts empty, because the same
                    // dialog instance is shown again.
                    editText.setText("");
                    customEditDialog.dismiss();
                }
            });
            customEditDialog.setNoOnclickListener("取消", new CustomEditDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    customEditDialog.dismiss();
                }
            });
        }
        customEditDialog.show();
    }

    private void showShare() {
        // Built once; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.style.MyDialog);
            shareDialog.setNoOnclickListener(new ShareDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(int index) {
                    // The index picks the platform: 0 Wechat webpage, 1 WechatMoments webpage, 2
                    // QZone, 3 QQ. Any other index falls back to WechatMoments without the webpage
                    // type or URL.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(title);
                    sp.setTitleUrl(url);
                    sp.setText(title);
                    sp.setImageUrl(photo);
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (index == 0) {
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(url);
                    }
                    if (index == 1) {
                        sp.setUrl(url);
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    if (index == 2) {
                        platform = ShareSDK.getPlatform(QZone.NAME);
                    }
                    if (index == 3) {
                        platform = ShareSDK.getPlatform(QQ.NAME);
                    }
                    // Results come back through onComplete, onCancel and onError below, which
                    // forward them to handlerShare for the toasts.
                    platform.setPlatformActionListener(WebViewActivity.this);
                    platform.share(sp);
                    shareDialog.dismiss();
                }
            });
            shareDialog.setYesOnclickListener(new ShareDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    shareDialog.dismiss();
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handlerShare.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        handlerShare.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        // A fresh Message carries what 3 and the error text, though handlerShare shows only a
        // fixed failure toast.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = throwable.getMessage();
        handlerShare.sendMessage(msg);
    }

    //文章点赞
    private void praiseArticle(final LikeCollectBean.DataBean dataBean, final ImageView iv_praise) {
        // Sends only the article id. The local like flag flips only when the server answers with
        // code 0, so a failed request leaves icon and state unchanged.
        Map<String, Object> data = new HashMap<>();
        data.put("articleId", id);
        // One Message per request. Exactly one of onFailure or onResponse sends it, so it is never
        // sent twice.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(data, ApiUrl.ARTICLEINFO_UPDATELIKESTATUS, WebViewActivity.this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.showLogE(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("msg");
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Flips the shared DataBean so the next tap reads the new state,
                                // and sets the icon to match.
                                if (dataBean.isLike()) {
                                    dataBean.setLike(false);
                                    iv_praise.setImageResource(R.mipmap.praise_default);
                                } else {
                                    dataBean.setLike(true);
                                    iv_praise.setImageResource(R.mipmap.praise);
                                }
                                ToastUtil.showText(message);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(message);
                            }
                        });
                    }
                } catch (Exception e) {

                }
                // Always sent after parsing, even when parsing failed, so handler case 2 still
                // dismisses the loading dialog.
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    //  文章收藏
    private void collectArticle(final LikeCollectBean.DataBean dataBean, final ImageView iv_collection) {
        Map<String, Object> data = new HashMap<>();
        data.put("articleId", id);
        // Same flow as praiseArticle, but for the collect flag and what code 3.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(data, ApiUrl.ARTICLEINFO_UPDATECOLLECTSTATUS, WebViewActivity.this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.showLogE(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("msg");
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dataBean.isCollect()) {
                                    dataBean.setCollect(false);
                                    iv_collection.setImageResource(R.mipmap.collect_default);
                                } else {
                                    dataBean.setCollect(true);
                                    iv_collection.setImageResource(R.mipmap.collect);
                                }
                                ToastUtil.showText(message);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showText(message);
                            }
                        });
                    }
                } catch (Exception e) {

                }
                // Sent whether or not the body parsed, so handler case 3 always dismisses the
                // dialog.
                msg.what = 3;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    //  评论
    private void userComment(final String text) {
        Map<String, Object> data = new HashMap<>();
        data.put("acrticleId", id);
        data.put("content", text);
        final Message msg = new Message();
        // No local state changes here. The response goes to handler case 5, which only shows the
        // server message.
        NetConnectionUtil.netRequest(data, ApiUrl.ARTICLEINFO_USERCOMMENT, WebViewActivity.this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.showLogE(response);
                msg.what = 5;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    private void getNewsStatus() {
        // Kept in the dialog field so every handler case can dismiss it after any response,
        // including the like, collect and comment requests that reuse it.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(data, ApiUrl.ARTICLEINFO_FINDDETAIL, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                // Case 1 parses this body into likeCollectBean and sets the praise and collect
                // icons.
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    //监听回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and leaves the activity only when there
        // is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fetches the comment list only to show its size on the badge (handler case 6). A failure
     * toasts a network error.
     */
    private void getCommentNum() {
        Map<String, Object> data = new HashMap<>();
        data.put("acrticleId", id);
        final Message msg = new Message();
        NetConnectionUtil.netRequest(data, ApiUrl.ARTICLEINFO_FINDLIST, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorCode) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.what = 6;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    public void downFile(String url, final Context mContext) {
        LogUtil.showLogE("downurl=" + url);
        // A local dialog with its own name hides the field of the same name, so this one is
        // separate from the page-loading dialog.
        final ProgressDialog progressDialog= new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        // Max 100 matches the percent values onDownloading is given.
        progressDialog.setMax(100);
        progressDialog.show();
        DownloadUtil.get().download(mContext, url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(mContext, "com.telnenia.xningmedia.fileprovider", file);
                // the downloaded file is handed to the app that views its type
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, getContentResolver().getType(uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }

            @Override
            public void onDownloading(int progress) {
                // Moves the horizontal bar to the reported percent, from 0 to 100.
                progressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failure closes the dialog and shows a toast. Nothing is retried.
                progressDialog.dismiss();
                ToastUtil.showText("下载失败");
            }
        });
    }
}
