/*
 * Shows a web article in a WebView and surrounds it with native like, collect, comment and share
 * actions. innt reads the intent extras, configures the WebView, loads the url and, for a
 * logged-in user, requests the like/collect state. Every network callback posts a Message to the
 * handler field, which then updates icons and shows toasts according to msg.what: 0 failure, 1
 * status, 2 like, 3 collect, 5 comment, 6 comment count. likeCollectBean is state shared across
 * the class: the like and collect buttons do nothing until it arrives, and its title and photo
 * replace the intent's values for sharing.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtil;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.utils.UserData;
import com.telnenia.xningmedia.utils.VirtualkeyboardHeight;
import com.telnenia.xningmedia.widget.ToolBarH5View;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets share results from the share SDK through the PlatformActionListener callbacks and hands
 * them to handlerShare, which shows a toast for each.
 */
public class WebEduViewActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.toolbar)
    ToolBarH5View toolbar;

    private String url;

    private WebSettings wSettings;

    private boolean isLiveLogin;

    /**
     * Set from the "type" extra. 1 shows the bottom action bar, and 2 lets the page's own title
     * replace the fixed toolbar title.
     */
    private int type;
    /**
     * Shown as soon as innt starts, and dismissed when onProgressChanged reports 100.
     */
    ProgressDialog progressDialog;
    /**
     * Stays null until the status response is parsed in handler case 1. praise and collect clicks
     * check for null and skip while it is missing.
     */
    private LikeCollectBean likeCollectBean;

    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;

    @BindView(R.id.tv_commnetnum)
    TextView tv_commnetnum;

    @BindView(R.id.et_context)
    TextView et_context;

    @BindView(R.id.layout_comment)
    RelativeLayout layout_comment;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    /**
     * Sent to the server as wisdomEducationId or educationId, and passed on to
     * CommentListActivity. It defaults to 1 when the extra is absent.
     */
    private int id;
    /**
     * Image and title used by showShare. handler case 1 overwrites both with server values once
     * the status request succeeds.
     */
    private String photo;
    private String title;
    /**
     * Both dialogs are built on first use and reused afterwards, so their listeners are attached
     * only once.
     */
    private ShareDialog shareDialog;
    private CustomEditDialog customEditDialog;

    @Override
    protected int getLayoutId() {
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the comment
        // input stays visible. It runs here because getLayoutId is the first hook to run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
        // The dialog can be cancelled by touching outside it. Otherwise it stays up until the page
        // reaches 100% or the activity goes away.
        progressDialog = ProgressDialog.show(WebEduViewActivity.this, "", "数据请求中...请稍后");//第一次是标题，第二次是内容
        progressDialog.setCanceledOnTouchOutside(true);//允许点击取消
        LogUtil.showLogE("获取虚拟键高度：" + VirtualkeyboardHeight.getNavigationBarHeight(this));
        Intent data = getIntent();
        title = data.getStringExtra("title");
        photo = data.getStringExtra("photo");
        url = data.getStringExtra("url");
        id = data.getIntExtra("id", 1);
        type = data.getIntExtra("type", 0);
        // Without type 1 the bottom like/collect/share bar stays in its default visibility from
        // the layout.
        if (type == 1) {
            layout_bottom.setVisibility(View.VISIBLE);
        }

        int isPic = data.getIntExtra("isPic", 0);
        // isPic 1 switches to a dark theme: black toolbar menu, comment row shown, black bottom
        // bar and white text on the input.
        if (isPic == 1) {
            toolbar.setMenuBlack();
            layout_comment.setVisibility(View.VISIBLE);
            layout_bottom.setBackgroundColor(getResources().getColor(R.color.color_000000));
            et_context.setBackgroundResource(R.drawable.rad_white30_bg);
            et_context.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        toolbar.setTitle("详情");
        isLiveLogin = data.getBooleanExtra("isLiveLogin", false);
        LogUtil.showLogE("url:" + url);
        // The status request runs only for logged-in users. For guests the dialog field stays
        // null, and the later requests pass that null on.
        if (UserData.isLogin(mContext)) {
            getNewsStatus();//获取点赞、收藏
        }

        wSettings = webView.getSettings();
        wSettings.setBuiltInZoomControls(true); //support zoom
        wSettings.setUseWideViewPort(true);
        wSettings.setLoadWithOverviewMode(true);
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on, because onPageFinished calls requestMethodByApp in the page
        // through a javascript: URL.
        wSettings.setJavaScriptEnabled(true);
        wSettings.setAppCacheEnabled(true);
        wSettings.setDomStorageEnabled(true);
        wSettings.supportMultipleWindows();
        webView.getSettings().setAllowContentAccess(true);
        wSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        wSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式，也设置为true
        wSettings.setSavePassword(true);
        wSettings.setSaveFormData(true);
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        wSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        wSettings.setSupportZoom(true);          //支持缩放
        wSettings.setBuiltInZoomControls(true);  //启用内置缩放装置
        wSettings.setUseWideViewPort(true);      //将图片调整到适合webview的大小
        wSettings.setAppCacheEnabled(true);      //缓存
        // SINGLE_COLUMN reflows text to the view width. Together with wide viewport and overview
        // mode, pages fit the screen width without horizontal scrolling.
        wSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        wSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http resources. The API exists
            // only from Lollipop on, hence the version check.
            wSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //允许https使用http请求
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so pages with an invalid certificate
                // show nothing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.showLogE("用户单击超连接:" + url);
                // A tel: link opens the dialer. Any URL containing "http" loads in this same
                // WebView. Every other scheme returns true with no action, so it is swallowed.
                if (url.startsWith("tel:") || url.contains("http") || url.contains("https")) {
                    if (url.startsWith("tel:")) {
                        String mobile = url.substring(url.lastIndexOf("/") + 1);
                        LogUtil.showLogE("mobile----------->" + mobile);
                        // the dialer opens with the number; the user places the call
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(mobile);
                        intent.setData(data);
                        startActivity(intent);
                        return true;
                    }
                    // The link loads explicitly, and true is returned so the WebView does not also
                    // handle it.
                    webView.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isLiveLogin is a one-shot flag. It is cleared after the first finished page
                // whether or not a user id exists, so later navigations never inject credentials
                // again.
                if (isLiveLogin) {
                    // -1 from getUserId means no stored user. In that case nothing is injected,
                    // but the flag is still reset below.
                    if (MyUtil.getUserId(WebEduViewActivity.this) != -1) {
                        JSONObject json = new JSONObject();
                        // ident is the MD5 hex digest of a fixed string, so it is the same on
                        // every call. It is sent next to the phone number as an identifier the
                        // page can check.
                        String ident = DigestUtils.md5Hex("media-portal.example");
                        try {
                            json.put("phone", MyUtil.getUn(WebEduViewActivity.this));
                            json.put("ident", ident);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtil.showLogE("MD5:" + ident);
                        // The JSON object is spliced into the call as a literal argument, e.g.
                        // requestMethodByApp({"phone":"…","ident":"…"}). The page must define that
                        // function.
                        webView.loadUrl("javascript:requestMethodByApp(" + json.toString() + ")");
                    }
                    isLiveLogin = false;
                }
            }
        });
        wSettings.setDatabaseEnabled(true);
        // getDir returns the app-private "database" directory and creates it if it is missing. It
        // serves as the geolocation database path below.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        wSettings.setGeolocationEnabled(true);
        wSettings.setGeolocationDatabasePath(dir);
        //设置可以使用本地存储
        wSettings.setDomStorageEnabled(true);
        webView.loadUrl(url);
        // This client replaces the plain WebChromeClient set earlier. It adds the progress bar,
        // the location prompt and the title handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.showLogE("newProgress:" + newProgress);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progress.getLayoutParams();
                if (newProgress == 100) {
                    params.width = 0;
                    DialogUtils.dismissDialog(progressDialog);
                    progress.setVisibility(View.GONE);
                } else {
                    // Bar width is screen width times percent divided by 100, with the
                    // multiplication done first so integer division does not truncate to 0.
                    // Example: 1080 px at 40% gives 1080*40/100 = 432 px.
                    params.width = MyUtil.getScreenSize(WebEduViewActivity.this)[0] * newProgress / 100;
                    progress.setVisibility(View.VISIBLE);
                }
                progress.setLayoutParams(params);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 由用户决定该网页来源能否定位：invoke 的第二个参数是否同意定位权限，第三个是否希望内核记住（不记住）
                DialogInterface.OnClickListener answer = (d, which) -> callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                new AlertDialog.Builder(WebEduViewActivity.this).setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).setCancelable(false).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only type 2 takes the page title. Other types keep the fixed "详情" title set in
                // innt. A null title is ignored.
                if (type == 2) {
                    if (null != title) {
                        toolbar.setTitle(title);
                    }
                }
            }
        });
    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntTooBar() {
    }

    @Override
    protected void inntEvent() {

    }


    @OnClick({R.id.et_context, R.id.iv_share, R.id.iv_comment, R.id.iv_praise, R.id.iv_collect})
    public void onClick(View view) {
        // Every action in the bottom bar requires login. Guests are sent to LoginActivity and no
        // action runs.
        if (!UserData.isLogin(mContext)) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_praise://点赞
                // The like and collect toggles need the current state from likeCollectBean. Taps
                // before the status response arrives are ignored.
                if (likeCollectBean != null) {
                    praiseVideo(likeCollectBean.getData(), iv_praise);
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
            case R.id.iv_collect://收藏
                if (likeCollectBean != null) {
                    collectVideo(likeCollectBean.getData(), iv_collect);
                }
                break;
            case R.id.et_context:
                showSendDialog();
                break;
        }
    }

    private void showSendDialog() {
        if (customEditDialog == null) {
            customEditDialog = new CustomEditDialog(WebEduViewActivity.this, R.style.MyDialog);
            customEditDialog.setYesOnclickListener("发送", new CustomEditDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(EditText ed_content) {
                    // Blank input is rejected with a toast and the dialog stays open. Otherwise
                    // the comment is sent, the field cleared and the dialog closed.
                    String content = ed_content.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showText("请输入评论内容");
                        return;
                    }
                    userComment(content);//提交评论
                    ed_content.setText("");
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
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.style.MyDialog);
            shareDialog.setNoOnclickListener(new ShareDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(int index) {
                    // title, url and photo are read when the platform is tapped. If the status
                    // request has succeeded by then, the server's title and photo are used.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(title);
                    sp.setTitleUrl(url);
                    sp.setText(title);
                    sp.setImageUrl(photo);
                    //默认朋友圈
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (index == 0) {//微信好友
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(url);
                    }
                    if (index == 1) {//朋友圈
                        sp.setUrl(url);
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    if (index == 2) {//QQ空间
                        platform = ShareSDK.getPlatform(QZone.NAME);
                    }
                    if (index == 3) {//QQ
                        platform = ShareSDK.getPlatform(QQ.NAME);
                    }

                    // Results come back to this activity's onComplete, onCancel and onError.
                    platform.setPlatformActionListener(WebEduViewActivity.this);
                    //分享,回调,成功回调,与失败回调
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
        // Each share outcome becomes a what code (1 success, 2 cancel, 3 failure). handlerShare
        // shows the toasts on the thread that created it, which is the main thread, whatever
        // thread the callback arrives on.
        handlerShare.sendEmptyMessage(2);
    }

    @SuppressLint("HandlerLeak")
    Handler handlerShare = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://分享成功
                    ToastUtil.showText("分享成功");
                    break;
                case 2://取消分享
                    ToastUtil.showText("取消分享");
                    break;
                case 3://分享失败
                    ToastUtil.showText("分享失败");
                    break;
            }
        }
    };
    /**
     * Loading dialog created by getNewsStatus and dismissed by the handler cases. Every request
     * passes it to NetConnectionUtil.
     */
    private Dialog dialog;

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

        handlerShare.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        // The error text is put on obj, but handlerShare case 3 shows only a fixed message.
        msg.obj = throwable.getMessage();
        handlerShare.sendMessage(msg);

    }

    //点赞
    private void praiseVideo(LikeCollectBean.DataBean dataBean, ImageView iv_praise) {
        Map<String, Object> map = new HashMap<>();
        map.put("wisdomEducationId", id);
        // Each request builds its own Message, because onFailure and onResponse send it once to
        // the handler.
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EDU_UPDATELIKETATUS, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(String response) {
                LogUtil.showLogE(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("msg");

                    // Code 0 means the server accepted the toggle. The local like flag and the
                    // icon are then flipped on the UI thread to match, so the next tap sends the
                    // opposite state.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                // Sent after the JSON handling even when parsing failed. Handler case 2 then
                // dismisses the loading dialog and shows the msg field again.
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    //收藏
    private void collectVideo(LikeCollectBean.DataBean dataBean, ImageView iv_collection) {
        Map<String, Object> map = new HashMap<>();
        map.put("wisdomEducationId", id);
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EDU_UPDATECOLLECTSTATUS, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.showLogE(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("msg");

                    // Same flow as praiseVideo, for the collect flag and its icon. It ends by
                    // sending what 3.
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
                msg.what = 3;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    //提交评论
    private void userComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("educationId", id);
        map.put("content", content);
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EDU_USERCOMMENT, this, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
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

    //获取点赞、收藏
    private void getNewsStatus() {
        // The loading dialog is shown before the request, and this is the only place dialog is
        // assigned. Handler case 0 or 1 dismisses it.
        dialog = DialogUIUtils.showLoading(mContext, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        map.put("wisdomEducationId", id);
        Message msg = new Message();
        NetConnectionUtil.netRequest(map, ApiUrl.EDU_LISKEANDCOLLECT, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int code) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every network failure reaches this case, whichever request caused it, and shows
                // the same toast.
                case 0:        //网络问题
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:        //获取点赞、收藏
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值():" + msg.obj);
                    try {
                        // A successful parse replaces likeCollectBean, which enables the like and
                        // collect buttons. Any parse error is swallowed, and the previous value,
                        // possibly null, stays in place.
                        likeCollectBean = new Gson().fromJson((String) msg.obj, LikeCollectBean.class);
                        if (likeCollectBean.getCode() == 0) {
                            // The server's title and photo become the share content used by
                            // showShare.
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
                case 2:    //点赞
                case 3:    //收藏
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(详情):" + msg.obj);
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        // The code is read only so that a response without one throws and skips
                        // the toast.
                        jsonObj.getInt("code");
                        ToastUtil.showText(jsonObj.getString("msg"));
                    } catch (Exception e) {
                    }
                    break;
                case 5://提交评论
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(详情):" + msg.obj);
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        jsonObj.getInt("code");
                        ToastUtil.showText(jsonObj.getString("msg"));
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
                            // An empty list hides the counter. Otherwise it shows the number of
                            // entries returned, e.g. 3 items show "3".
                            if (commentList.getData().size() == 0) {
                                tv_commnetnum.setVisibility(View.GONE);
                            } else {
                                tv_commnetnum.setText(commentList.getData().size() + "");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. The activity closes only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);//退出Activity
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
