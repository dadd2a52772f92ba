/*
 * Shows a detail screen whose header is either a still image or a video player, chosen by an int
 * extra, above HTML content from the intent rendered in a WebView. Tapping the map entry opens a
 * bottom popup with three travel modes. Picking one stores the mode in travelWay, shows a progress
 * dialog and starts AMap location. onLocationChanged then dismisses that dialog and stops
 * location, and on success opens the matching route screen with the fix as start and the fixed
 * end_la/end_lo as destination. Separately, download sends a paged request whose outcome reaches a
 * Handler that closes the loading dialog and toasts on failure.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dou361.dialogui.DialogUIUtils;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.dialog.RedBagsDialog;
import com.telnenia.xningmedia.module.me.activity.MyCollectionActivity;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class ScenicSpotDetailActivity extends BaseActivity implements AMapLocationListener {


    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_discount)
    LinearLayout layout_discount;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.jc_video)
    JCVideoPlayer jc_video;

    private int type;
    private Dialog dialog;
    private int page = 1;

    private PopupWindow popupWindow;
    private View popupView;

    private TranslateAnimation animation;

    /**
     * Fixed destination handed as end_la/end_lo to every route screen; only the start point comes
     * from location.
     */
    private double end_la = 22.8441;
    private double end_lo = 108.2908;

    /**
     * Set only by a successful fix in onLocationChanged, so they stay 0.0 until the first one
     * arrives.
     */
    private double  start_la,start_lo;

    /**
     * Mode picked in the popup: 1 drive, 2 ride, 3 walk; onLocationChanged reads it to choose
     * which route activity to start.
     */
    private int travelWay;

    private AMapLocationClientOption mLocationOption;

    /**
     * Made anew by each travel-mode click before startLocation runs, so the location callback
     * dismisses the dialog of the latest pick.
     */
    ProgressDialog progressDialog;

    @Override
    protected void initView() {
        // A missing extra reads as 0 and shows the still image; any nonzero value shows the video
        // player instead.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            iv_top.setVisibility(View.VISIBLE);
            jc_video.setVisibility(View.GONE);
        } else {
            iv_top.setVisibility(View.GONE);
            jc_video.setVisibility(View.VISIBLE);
            jc_video.setUp("http://203.0.113.10:15090/filesvr/resources/liveRecord/0011560135552865.mp4", "http://203.0.113.10:15090/filesvr/resources/pics/preview/2019/05/29/liveThumbnails/1559118779368.jpg", "自治区文化稽查总队督查组到右江区督查文化市场安", R.mipmap.full_screen, 0,new Intent(mContext, MyCollectionActivity.class));
        }

        // The content extra is wrapped by MyUtils.getHtmlData before rendering; with a null base
        // URL relative links in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, MyUtils.getHtmlData(getIntent().getStringExtra("content")), "text/html", "utf-8", null);
    }

    @Override
    protected void innt() {
        // This local shadows the field dialog, so the loading dialog held in the field is left
        // untouched here.
        RedBagsDialog dialog = new RedBagsDialog(mContext);
        dialog.setYesOnclickListener(new RedBagsDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ToastUtil.showText("进入全屏");
            }
        });
        dialog.show();
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("详情");
    }

    @Override
    protected void inntEvent() {

    }

    /**
     * Reached through the debounced listener set up by the generated view binding.
     */
    @OnClick({R.id.layout_tomap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tomap:


                changeRoute();

                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenicspotdetail;
    }

    @Override
    protected void download() {
        // Kept in the field so the handler can close it later; it is also handed to netRequest.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        Map<String, Object> map = new HashMap<>();
        // page starts at 1 and is not changed in this class, so this asks for the first page of 10
        // items.
        map.put("currentPage", page);
        map.put("pageSize", 10);

        final Message msg = new Message();
        // The callbacks mark the outcome in what, 1 with the response body in obj or 0 on failure,
        // and pass the message to handler.
        NetConnectionUtil.netRequest(map, ApiUrl.WisdomEducationSkillList, this, dialog, new INetCallBack() {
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

    /**
     * Built during construction on the main thread, so handleMessage runs there, where dismissing
     * dialogs and showing toasts is allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Success only closes the loading dialog; the response carried in obj is not read
                // here.
                case 1:


                    MyDialogUtils.dismiss(dialog);
                    break;
                case 0:



                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;

            }
        }
    };




    /**
     * Created lazily by startLocation on the first route pick and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.showLogE("定位回调");
        if (aMapLocation != null) {

            // Only the success code leads to route planning; any other code goes to the branch
            // that logs the code and its info.
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                start_la = aMapLocation.getLatitude();
                start_lo = aMapLocation.getLongitude();
                LogUtil.showLogE("经纬:" + start_la + "|" + start_lo);

                LogUtil.showLogE("城市:" + aMapLocation.getCity());
                LogUtil.showLogE("区位" + aMapLocation.getDistrict());
                LogUtil.showLogE("城市id:" + aMapLocation.getCityCode());

                LogUtil.showLogE("info" + aMapLocation.toString());
                // Closed before a route screen starts so the spinner is not left over this screen.
                progressDialog.dismiss();
                // 获取位置后跳转到路线规划功能界面
                switch (travelWay) {
                    case 1:
                        Intent intent1 = new Intent(mContext, SingleRouteCalculateActivityAmap.class);
                        intent1.putExtra("start_la", start_la);
                        intent1.putExtra("start_lo", start_lo);
                        intent1.putExtra("end_la", end_la);
                        intent1.putExtra("end_lo", end_lo);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, RideRouteCalculateActivity.class);
                        intent2.putExtra("start_la", start_la);
                        intent2.putExtra("start_lo", start_lo);
                        intent2.putExtra("end_la", end_la);
                        intent2.putExtra("end_lo", end_lo);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent = new Intent(mContext, WalkRouteCalculateActivity.class);
                        intent.putExtra("start_la", start_la);
                        intent.putExtra("start_lo", start_lo);
                        intent.putExtra("end_la", end_la);
                        intent.putExtra("end_lo", end_lo);
                        startActivity(intent);
                        break;
                }

                // Stopping after one fix means one pick opens one route screen; the next pick
                // restarts location through startLocation.
                mLocationClient.stopLocation();
            } else {
                progressDialog.dismiss();
                // A failed fix stops it too; the next route pick starts it again.
                mLocationClient.stopLocation();
                ToastUtil.showText("获取当前位置失败");
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    private void startLocation() {
        LogUtil.showLogE("启动定位");
        // The first call builds the client in high-accuracy mode with this activity as listener;
        // later calls reuse it and only start it again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
        }
        //开启定位
        mLocationClient.startLocation();
    }


    private void changeRoute() {


        // The popup and its listeners are built on the first tap only and reused afterwards.
        if (popupWindow == null) {

            popupView = View.inflate(mContext, R.layout.selectoutpopwindow, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOutsideTouchable(true);

            // Slides the popup up from one parent height below its place to rest, taking 200 ms
            // and accelerating.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                    , Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);


            // Each mode button stores its mode, shows the progress dialog, starts location and
            // closes the popup; the route screen opens later from onLocationChanged.
            popupView.findViewById(R.id.driver).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    travelWay = 1;
                    progressDialog = ProgressDialog.show(mContext, "", "正在获取当前位置并配置导航功能中...请稍后");
                    progressDialog.setCanceledOnTouchOutside(true);
                    startLocation();
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.rideRouteCalculate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    travelWay = 2;
                    progressDialog = ProgressDialog.show(mContext, "", "正在获取当前位置并配置导航功能中...请稍后");
                    progressDialog.setCanceledOnTouchOutside(true);
                    startLocation();
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.walkRouteCalculate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    travelWay = 3;
                    progressDialog = ProgressDialog.show(mContext, "", "正在获取当前位置并配置导航功能中...请稍后");
                    progressDialog.setCanceledOnTouchOutside(true);
                    startLocation();
                    popupWindow.dismiss();

                }
            });
            // Both cancel and dismiss only close the popup without starting location.
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        }

        // Closing an open popup first lets the show and the slide-in below run again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // layout_top only supplies the window; the popup sits at the bottom of the screen, centred
        // across it.
        popupWindow.showAtLocation(layout_top, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any video playing when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if a travel mode was picked at least once.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }


}
