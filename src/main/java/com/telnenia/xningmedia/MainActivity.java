/*
 * Builds the main screen, a swipe-locked pager of tab fragments with a bottom TabLayout, and
 * starts three background jobs: fetching the bottom-tab configuration, checking for a newer app
 * version, and requesting storage permissions. The tab set comes from a list cached by
 * IndexIconSaveUtil if it holds more than two entries; otherwise four fixed local tabs are used.
 * Network callbacks post Messages to a main-thread Handler, which parses the JSON, caches fresh
 * tab data for the next launch, or shows an update dialog that can download and install an APK
 * through downFile and installApk.
 */
package com.telnenia.xningmedia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.telnenia.xningmedia.adapter.MyFragmentViewPagerAdapterAndTabLayout;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.UpdataDialog;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.module.index.bean.VersionBean;
import com.telnenia.xningmedia.module.index.fragment.IndexFragment;
import com.telnenia.xningmedia.module.live.fragment.LiveNewFragment;
import com.telnenia.xningmedia.module.me.fragment.MeFragment;
import com.telnenia.xningmedia.module.service.fragment.ServiceFragment;
import com.telnenia.xningmedia.module.service.fragment.WebBottomFragment;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.DownloadUtil;
import com.telnenia.xningmedia.utils.IndexIconSaveUtil;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.NoSlideViewPager;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Parallel to fragments: entry i is the title of tab i and fragments entry i is its page, so
     * both lists must grow together and in the same order.
     */
    List<String> strings = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    MyFragmentViewPagerAdapterAndTabLayout adapterAndTabLayout;
    Dialog dialog;
    private ArrayList<IndexIconBean.DataBean> arrayList;
    /**
     * Static so that the static goToLive can switch pages; it is only non-null once initView has
     * run.
     */
    private static NoSlideViewPager viewPager;
    private RxPermissions rxPermissions;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a failure from either request, 1 is the tab-icon response and 2 is the
            // version response; parse errors in either case are only printed.
            switch (msg.what) {
                //网络请求失败
                case 0:
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:(底部导航图标列表)" + msg.obj);
                    try {
                        IndexIconBean bean = new Gson().fromJson(((String) msg.obj), IndexIconBean.class);
                        // On code 0 the cached tab list is replaced; innt has already read the old
                        // cache, so new tabs appear only on the next launch.
                        if (bean.getCode() == 0) {
                            IndexIconSaveUtil.clear();
                            ArrayList<IndexIconBean.DataBean> data = bean.getData();
                            IndexIconSaveUtil.putObject(mContext, "indexIconBean", data);
                        } else {
                            ToastUtil.showText(bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值:(更新APP)" + msg.obj);
                    try {
                        VersionBean bean = new Gson().fromJson(((String) msg.obj), VersionBean.class);
                        if (bean.getCode() == 0) {
                            LogUtil.showLogE("====" + bean.getData().getUrl());
                            // A dialog appears only when isUpdate is exactly "1"; any other value,
                            // including null, means the current version is kept silently.
                            if ("1".equals(bean.getIsUpdate())) {
                                // This local dialog hides the field of the same name;
                                // MyDialogUtils.dismiss above acted on the field, not on this
                                // update dialog.
                                UpdataDialog dialog = new UpdataDialog(mContext);
                                dialog.setTitle(bean.getData().getAlertMessage());
                                dialog.setMessage(bean.getData().getDetail());
                                //一定要设置，否则按返回键或点击外部时弹框会消失
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                // When mustUpdated is "1", declining closes this activity, so the
                                // user cannot carry on without updating; otherwise the dialog just
                                // closes.
                                dialog.setNoOnclickListener("以后再说", () -> {
                                    if ("1".equals(bean.getData().getMustUpdated())) {
                                        MainActivity.this.finish();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                });
                                // The dialog is dismissed before the download so that the progress
                                // dialog from downFile is not shown behind it.
                                dialog.setYesOnclickListener("立即更新", () -> {
                                    dialog.dismiss();
                                    downFile(bean.getData().getUrl(), mContext);
                                });
                                dialog.show();
                            }
                        } else {
                            ToastUtil.showText(bean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private boolean isDownload;
    private long mExitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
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

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void innt() {
        IndexFragment indexFragment = new IndexFragment();
        final LiveNewFragment liveFragment = new LiveNewFragment();
        final ServiceFragment serviceFragment = new ServiceFragment();
        MeFragment meFragment = new MeFragment();
        WebBottomFragment webBottomFragment = new WebBottomFragment(1);

        // Reads the tab list saved by an earlier run's initBottomIcon; on first launch or after a
        // failed fetch it can be null.
        arrayList = (ArrayList<IndexIconBean.DataBean>) IndexIconSaveUtil.getObject(mContext, "indexIconBean");
        // Server tabs are used only with at least three entries; for example, a cached list of two
        // falls back to the four local tabs.
        if (arrayList != null && arrayList.size() > 2) {
            for (int i = 0; i < arrayList.size(); i++) {
                strings.add(arrayList.get(i).getFun());
                // nativeVist picks the page type: 100 home, 101 live, 102 service, 103 me; each
                // tab gets a fresh fragment, so the instances created above serve only the
                // fallback branch.
                if (arrayList.get(i).getNativeVist() == 100) {
                    fragments.add(new IndexFragment());
                }
                else if (arrayList.get(i).getNativeVist() == 101) {
                    fragments.add(new LiveNewFragment());
                }
                else if (arrayList.get(i).getNativeVist() == 102) {
                    fragments.add(new ServiceFragment());
                }
                else if (arrayList.get(i).getNativeVist() == 103) {
                    fragments.add(new MeFragment());
                }
                // every other tab (a web one, or a screen this version doesn't know) is a web page: one page a tab
                else {
                    fragments.add(new WebBottomFragment(1));
                }
            }
        } else {
            strings.add("首页");
            strings.add("直播");
            strings.add("便民");
            strings.add("我的");
            fragments.add(indexFragment);
            fragments.add(liveFragment);
            fragments.add(serviceFragment);
            fragments.add(meFragment);
        }

        // The adapter gets the same lists, so page count and titles both come from fragments and
        // strings.
        adapterAndTabLayout = new MyFragmentViewPagerAdapterAndTabLayout(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapterAndTabLayout);
        // A limit equal to the page count keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Creates one tab per adapter page; the getTabAt calls below rely on this having run, or
        // they would return null.
        tabLayout.setupWithViewPager(viewPager);
        if (arrayList != null && arrayList.size() > 2) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Each tab is replaced by a custom view whose icon is a remote image; tab 0 starts
                // with its active image because it is the initially selected tab.
                tabLayout.getTabAt(i).setCustomView(getNetTabView(i, arrayList.get(i).getFun(), arrayList.get(i).getPic(), arrayList.get(i).getPicActive()));
            }
            // The icon swap on select and unselect is only wired for server tabs; the local tabs
            // use fixed drawable resources and no listener.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    changeTabSelect(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    changeTabNormal(tab);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            // Exactly four tabs exist in this branch, matching the four titles added above, so
            // indices 0 to 3 are valid.
            tabLayout.getTabAt(0).setCustomView(getLocalTabView(strings.get(0), R.drawable.sele_foot_index));
            tabLayout.getTabAt(1).setCustomView(getLocalTabView(strings.get(1), R.drawable.sele_foot_industrial_circle));
            tabLayout.getTabAt(2).setCustomView(getLocalTabView(strings.get(2), R.drawable.sele_foot_small_video));
            tabLayout.getTabAt(3).setCustomView(getLocalTabView(strings.get(3), R.drawable.sele_foot_me));
        }

        // Selects the first page explicitly, matching the active icon already set on tab 0 in the
        // server branch.
        tabLayout.getTabAt(0).select();

        // The three requests are started after the UI is built; their results arrive later through
        // the handler or permission callback.
        initBottomIcon();
        getAppVersion();
        getPermissions();
    }


    /**
     * Position indexes straight into arrayList, which holds because this listener exists only when
     * the tabs were built from arrayList in the same order.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.imageview);

        Glide.with(mContext).load(arrayList.get(tab.getPosition()).getPicActive()).into(imageView);
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.imageview);

        Glide.with(mContext).load(arrayList.get(tab.getPosition()).getPic()).into(imageView);
    }

    /**
     * 自定义网络底部导航栏
     */
    public View getNetTabView(int position, String name, String normal_url, String checked_url) {
        // Inflated with a null parent, so the view is attached only when TabLayout installs it as
        // the tab's custom view.
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView tv = v.findViewById(R.id.textview);
        tv.setText(name);
        ImageView img = v.findViewById(R.id.imageview);
        // Only position 0 starts with the checked image; later changes go through changeTabSelect
        // and changeTabNormal.
        if (position == 0) {
            Glide.with(mContext).load(checked_url).into(img);
        } else {
            Glide.with(mContext).load(normal_url).into(img);
        }
        return v;
    }

    /**
     * 自定义本地底部导航栏
     */
    public View getLocalTabView(String name, int imgResource) {
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView tv = v.findViewById(R.id.textview);
        tv.setText(name);
        ImageView img = v.findViewById(R.id.imageview);
        img.setImageResource(imgResource);
        return v;
    }

    /**
     * Index 1 is the live page in the local layout; with server tabs it is whichever page the
     * second entry defines.
     */
    public static void goToLive() {
        viewPager.setCurrentItem(1);
    }

    // 再按一次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press more than 2000 ms after the last one only shows a hint and restarts the
            // window; for example, presses at 10000 and 11500 exit, while 10000 and 12500 show the
            // hint twice.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.showText("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // Ends the whole process instead of finishing the activity; returning true below
                // consumes the back key in both cases.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取底部图标
     */
    private void initBottomIcon() {
        Map<String, Object> map = new HashMap<>();
        Message msg = new Message();
        map.put("position", "bottom");
        // The same dialog field is handed to the request helper, and the handler dismisses it on
        // either outcome.
        NetConnectionUtil.netRequest(map, ApiUrl.INDEX_VIEW, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorType) {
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

    /**
     * 获得当前最新发布的APP版本
     */
    private void getAppVersion() {
        Map<String, Object> map = new HashMap<>();
        // One Message is filled in by whichever callback fires and sent once to the handler.
        Message msg = new Message();
        map.put("version", MyUtils.getVersion(mContext));
        NetConnectionUtil.netRequest(map, ApiUrl.USER_GETVERSION, mContext, dialog, new INetCallBack() {
            @Override
            public void onFailure(int errorType) {
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {

                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);

            }
        });
    }

    /**
     * 使用 RxJava 依次加载未选中和选中的图片，加入到背景选择器中，
     * 并设为按钮上方的图标
     */
    private void setRadioButtonSelectorDrawable(final RadioButton button, final String normalImg, final String checkedImg) {
        // One drawable holds both states: the unchecked image is added first, then the checked
        // one, and only then is it set on the button.
        final StateListDrawable background = new StateListDrawable();
        // Subscribing and observing both use the main thread, because Glide's into must be called
        // there; the emitter fires once the unchecked image is ready.
        Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> e) throws Exception {
                Glide.with(MainActivity.this).load(normalImg).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        e.onNext(resource);
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        background.addState(new int[]{-android.R.attr.state_checked}, drawable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // The checked image loads only after the unchecked one has completed, so
                        // the button always receives a drawable with both states.
                        Glide.with(MainActivity.this).load(checkedImg).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                background.addState(new int[]{android.R.attr.state_checked}, resource);
                                button.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
                            }
                        });
                    }
                });
    }

    /**
     * 下载文件，完成后安装
     *
     * @param url 下载地址
     */
    public static void downFile(String url, Context context) {
        LogUtil.showLogE("downurl=" + url);
        // A horizontal progress dialog scaled 0 to 100, fed by onDownloading as the file arrives.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        DownloadUtil.get().download(context, url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Installation starts right after the dialog is closed, using the context passed
                // in, which must still be able to start activities.
                installApk(file, context);
            }

            @Override
            public void onDownloading(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
            }
        });
    }

    /**
     * 安装文件
     *
     * @param file 安装包
     */
    public static void installApk(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri;
        // Above API 23 a plain file URI cannot be handed to another app, so a FileProvider content
        // URI is used with a read grant for the installer.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, "com.telnenia.xningmedia.fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Needed on both paths because the context may not be an activity, and starting an
        // activity from outside one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行意图进行安装
        context.startActivity(intent);
    }


    /**
     * 动态获取存储权限
     */
    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined Boolean that is true only if both storage permissions
        // are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A denial only shows a notice; nothing else in this activity is blocked
                        // on the result.
                        if (!aBoolean) {
                            ToastManage.s(mContext, getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paired Umeng calls in onResume and onPause mark the start and end of each visit for
        // analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
