/*
 * Finds the device's position with the AMap location client and shows the weather there. innt
 * shows a progress dialog and calls showGPSContacts. That call either starts locating or first
 * sends the user to the location settings or the permission prompt, whose results come back to
 * onActivityResult and onRequestPermissionsResult. onLocationChanged shows the district and passes
 * the fix to updateLocation, which fetches weather JSON over OkHttp. The reply arrives off the
 * main thread, so it goes through mHandler, which parses it with Gson into the text views. The
 * dialog ends on a fix, a location error, a refused permission or GPS still off.
 */
package com.telnenia.xningmedia.module.service.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.service.bean.CheckWeatherBean;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 天气
 */
public class WeatherActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Request code for the location-settings screen, matched in onActivityResult.
     */
    private static final int PRIVATE_CODE = 1315;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tmp)
    TextView tmp;
    @BindView(R.id.cond_txt)
    TextView cond_txt;
    @BindView(R.id.tmp_today)
    TextView tmp_today;
    @BindView(R.id.hum)
    TextView hum;
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.uv_index)
    TextView uv_index;
    @BindView(R.id.sport)
    TextView sport;
    @BindView(R.id.cw)
    TextView cw;
    @BindView(R.id.air)
    TextView air;

    /**
     * Written on every successful fix and otherwise only read for logging.
     */
    private double start_la;//纬度
    private double start_lo;//经度
    /**
     * Created in innt and dismissed by whichever path ends the locating attempt.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void inntTooBar() {

    }

    @Override
    protected void download() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void innt() {
        // Dismissed from onLocationChanged, or when the permission is refused or GPS is still off
        // on the way back from the settings. While either is pending, it stays up until touched
        // outside.
        progressDialog = ProgressDialog.show(mContext, "", "正在获取当前位置...请稍后");
        progressDialog.setCanceledOnTouchOutside(true);
        //Android6.0权限管理
        showGPSContacts();//实现定位
    }

    @Override
    protected void inntEvent() {
        // The back view in the layout closes the screen.
        findViewById(R.id.back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    /**
     * Request code for the permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * All three permissions are requested together, though showGPSContacts checks only fine
     * location before asking.
     */
    private static final String[] LOCATION_GPS =
            {
                    Manifest.permission.ACCESS_COARSE_LOCATION,//定位需要的权限
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
            };


    /**
     * Starts locating only when the GPS provider is on and, from API 23, the fine-location
     * permission is already held. Otherwise it asks for the permissions or opens location
     * settings, and returns without locating; onRequestPermissionsResult and onActivityResult go
     * on from there.
     */
    public void showGPSContacts() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            /**
             * 6.0才用动态权限
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATION_GPS, BAIDU_READ_PHONE_STATE);
                } else {
                    startLocation();

                }
            } else {
                startLocation();
            }
        } else {
            ToastUtil.showText("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The user returns through onActivityResult with PRIVATE_CODE, where GPS is checked
            // again.
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }


    /**
     * 天气请求
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // mHandler is bound to the main thread, so the OkHttp callbacks post here before any view
        // is set. A what of 0 is a failed call, and 1 carries the body string in obj.
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showText("网络出错");
                    break;
                case 1:
                    String weatherJson = (String) msg.obj;//天气接口数据
                    LogUtil.showLogE("天气请求：" + weatherJson);
                    try {
                        Gson gson = new Gson();
                        // Only the first HeWeather6 entry is read: now supplies the current
                        // values, and the first daily forecast supplies the day's range.
                        CheckWeatherBean checkWeatherBean = gson.fromJson(weatherJson, CheckWeatherBean.class);
                        tmp.setText(checkWeatherBean.getHeWeather6().get(0).getNow().getTmp());
                        cond_txt.setText(checkWeatherBean.getHeWeather6().get(0).getNow().getCond_txt());
                        // Low comes before high, so 12 and 20 become 12°C/20°C.
                        tmp_today.setText(checkWeatherBean.getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°C/"
                                + checkWeatherBean.getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "°C");
                        hum.setText(checkWeatherBean.getHeWeather6().get(0).getNow().getHum() + "%");
                        tv_fl.setText(checkWeatherBean.getHeWeather6().get(0).getNow().getWind_sc());
                        // Lifestyle is read at positions 5, 3, 6 and 7. A shorter list throws at
                        // the first position past its end, the catch below swallows it, and the
                        // views after that point keep their text.
                        uv_index.setText(checkWeatherBean.getHeWeather6().get(0).getLifestyle().get(5).getBrf());
                        sport.setText(checkWeatherBean.getHeWeather6().get(0).getLifestyle().get(3).getBrf());
                        cw.setText(checkWeatherBean.getHeWeather6().get(0).getLifestyle().get(6).getBrf());
                        air.setText(checkWeatherBean.getHeWeather6().get(0).getLifestyle().get(7).getBrf());
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Sends the weather request for a fix and returns at once; the reply comes later on an OkHttp
     * thread. A null fix only logs.
     */
    private void updateLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            double mLatitude = aMapLocation.getLatitude();
            double mLongitude = aMapLocation.getLongitude();
            // s6 takes the location as longitude then latitude. For example, 30.5 and 114.3
            // produce location=114.3,30.5.
            String url = "https://free-api.heweather.com/s6/weather" +
                    "?" +
                    "key" +
                    "=" +
                    "YOUR_HEWEATHER_KEY" +
                    "&" +
                    "location" +
                    "=" +
                    mLongitude +
                    "," +
                    mLatitude;
            OkHttpClient mOkHttpclient = new OkHttpClient();
            Request request = new Request
                    .Builder()
                    .url(url)
                    .build();
            Call call = mOkHttpclient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // A network failure sends what 0 with no body.
                    mHandler.sendEmptyMessage(0);

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    Message msg = new Message();
                    msg.what = 1;
                    // string() reads the whole body here on the OkHttp thread. OkHttp calls
                    // onResponse for any HTTP status, so an error body also reaches the parser.
                    msg.obj = response.body().string();
                    mHandler.sendMessage(msg);
                }
            });
            LogUtil.showLogE("维度：" + mLatitude + "\n经度" + mLongitude);
        } else {
            LogUtil.showLogE("无法获取到位置信息");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings: with GPS now on, locating starts as it would have;
        // still off, the progress dialog ends.
        if (requestCode == PRIVATE_CODE) {
            if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSContacts();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            /**
             * 定位需要的权限
             */
            case BAIDU_READ_PHONE_STATE:
                // Only the first result is checked, and it belongs to the first entry of
                // LOCATION_GPS. An interrupted request gives no results and counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //选择了“始终允许”
                    startLocation();
                } else {//用户拒绝之后提示
                    // Asking again at once would repeat without end after "never ask again", so
                    // the user is told instead.
                    progressDialog.dismiss();
                    ToastUtil.showText("未获得定位权限,无法获取当前位置");
                }
        }
    }

    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    /**
     * 定位启动
     */

    private void startLocation() {
        // The client is built once and then reused, so a repeated call only restarts locating with
        // the same listener and high-accuracy option.
        LogUtil.showLogE("启动定位");
        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption mLocationOption;
            // The activity itself receives fixes in onLocationChanged.
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //高精度模式，在这种定位模式下，将会同时使用网络定位和GPS定位，优先返回最高精度的定位结果
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        mLocationClient.startLocation();
    }


    //接口类定义的方法
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtil.showLogE("定位回调");
        // A null fix changes nothing and leaves the dialog up.
        if (amapLocation != null) {
            // After the first successful fix, the district fills the title and locating stops, so
            // one start leads to one weather request.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功回调信息，设置相关消息
                start_la = amapLocation.getLatitude();//获取纬度
                start_lo = amapLocation.getLongitude();//获取经度
                updateLocation(amapLocation);

                title_text.setText(amapLocation.getDistrict());
                LogUtil.showLogE("经纬:" + start_la + "|" + start_lo);
                LogUtil.showLogE("info" + amapLocation.toString());
                progressDialog.dismiss();
                mLocationClient.stopLocation();

            } else {
                // On error, the code and message go only to the log, and the views keep their
                // layout text.
                progressDialog.dismiss();
                //定位失败
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once locating started, so it may still be null here.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }
}
