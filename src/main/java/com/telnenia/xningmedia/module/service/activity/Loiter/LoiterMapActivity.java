/*
 * Shows one destination marker on an AMap map, gets one location fix for the device, and asks AMap
 * for the route distance from that fix to the destination, which is then written into the address
 * line. The destination comes from the "point" intent extra in innt. onLocationChanged fills
 * start_la and start_lo, and both onClick and the distance query read them. Locating begins in
 * showGPSContacts, which may first send the user to the GPS settings screen or a permission
 * prompt; onActivityResult or onRequestPermissionsResult then resume it. A bottom button records a
 * travel mode in travelWay, and tv_go then opens a route screen with start and end coordinates as
 * double extras.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoiterMapActivity extends BaseActivity implements DistanceSearch.OnDistanceSearchListener, AMapLocationListener {
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    private AMap aMap;
    private List<Marker> markerList;
    /**
     * The initial value is replaced by the "point" extra in innt. From then on it is the
     * destination used by the marker, the route extras and the distance query.
     */
    private LatLng point = new LatLng(22.854021, 108.368871);
    private DistanceSearch distanceSearch;
    /**
     * Stay 0.0 until the first successful fix; tv_go plans no route before it.
     */
    private double start_la;
    private double start_lo;
    /**
     * 0 means no mode has been chosen yet. The index, small_video and me buttons set it to 1, 2
     * and 3, and that value picks which route activity tv_go launches.
     */
    private int travelWay = 0;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Request code for the location settings screen, matched in onActivityResult.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * All three permissions are requested together, while showGPSContacts checks only fine
     * location before asking.
     */
    private static final String[] LOCATION_GPS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * startLocation creates this on its first call and reuses it on later calls; onDestroy
     * releases it.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view keeps no lifecycle of its own, so the activity passes it each callback,
        // starting with the saved state here.
        mapView.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loitermap;
    }

    @Override
    protected void initView() {
        // The same "title" extra is passed on to the detail page in onClick.
        tv_title.setText(getIntent().getStringExtra("title"));
        showGPSContacts();
    }

    @Override
    protected void download() {

    }

    @Override
    protected void inntEvent() {

    }

    @Override
    protected void innt() {
        // The map is fetched once and kept, and clear removes earlier markers before the
        // destination marker is drawn again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.clear();
        // The extra must hold a LatLng, and it becomes the destination for the marker, the routes
        // and the distance query.
        point = getIntent().getParcelableExtra("point");
        MarkerOptions markerOptions1 = new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        aMap.addMarker(markerOptions1);
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList();
        markerOptionsList.add(markerOptions1);
        markerList = aMap.addMarkers(markerOptionsList, true);

        //将地图移动到定位点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("地图");
    }

    @OnClick({R.id.tv_go, R.id.index, R.id.industrial_circle, R.id.small_video, R.id.me, R.id.tv_detail, R.id.iv_close})
    public void onClick(View v) {
        // Mode buttons only record travelWay and tv_go acts on it later, so choosing a mode and
        // starting a route are separate clicks.
        switch (v.getId()) {
            case R.id.tv_go:
                // With no mode chosen the toast shows, no case below matches, and no screen opens.
                if (travelWay == 0) {
                    ToastUtil.showText("请选择出行方式");
                } else if (start_la == 0 && start_lo == 0) {
                    // No fix yet: no route from 0,0, and locating goes on.
                    ToastUtil.showText("未获取到当前位置,请稍后再试");
                    break;
                }
                // Every route screen gets the same four doubles: the start from the latest fix and
                // the end from point.
                switch (travelWay) {
                    case 1:
                        Intent intent = new Intent(mContext, SingleRouteCalculateActivityAmap.class);
                        intent.putExtra("start_la", start_la);
                        intent.putExtra("start_lo", start_lo);
                        intent.putExtra("end_la", point.latitude);
                        intent.putExtra("end_lo", point.longitude);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, RideRouteCalculateActivity.class);
                        intent1.putExtra("start_la", start_la);
                        intent1.putExtra("start_lo", start_lo);
                        intent1.putExtra("end_la", point.latitude);
                        intent1.putExtra("end_lo", point.longitude);
                        startActivity(intent1);
                        break;
                    case 3:
                        Intent intent2 = new Intent(mContext, WalkRouteCalculateActivity.class);
                        intent2.putExtra("start_la", start_la);
                        intent2.putExtra("start_lo", start_lo);
                        intent2.putExtra("end_la", point.latitude);
                        intent2.putExtra("end_lo", point.longitude);
                        startActivity(intent2);
                        break;
                }
                // Locating halts once tv_go gets past the position check; the null check covers a
                // click made before startLocation ever ran.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                break;
            case R.id.index:
                travelWay = 1;
                break;
            case R.id.small_video:
                travelWay = 2;

                break;
            case R.id.me:
                travelWay = 3;
                break;
            case R.id.iv_close:
                // Hides the bottom panel, and nothing in this activity makes it visible again.
                findViewById(R.id.layout_bottom).setVisibility(View.GONE);
                break;
            case R.id.tv_detail:
                // The detail page gets the url and title extras this activity was started with,
                // plus type 1.
                Intent i = new Intent(mContext, WebViewActivity.class);
                i.putExtra("url", getIntent().getStringExtra("url"));
                i.putExtra("title", getIntent().getStringExtra("title"));
                i.putExtra("type", 1);
                startActivity(i);

                break;
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only once locating started, so it may still be null here.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    //=====================================================================高德定位SDK====================================================
    public void showGPSContacts() {
        // With GPS off, the user is sent to system settings and location is not started here;
        // onActivityResult goes on from there once GPS is on.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider decides this branch; having network location turned on does not
        // count.
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled) {
            // Runtime permissions exist only from API 23, so on older versions the manifest grant
            // is enough and locating starts at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {     //如果 API level 是大于等于 23(Android 6.0) 时
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATION_GPS, BAIDU_READ_PHONE_STATE);
                } else {
                    startLocation();
                }
            } else {//API 低于 23 直接调用方法
                startLocation();
            }
        } else {
            ToastUtil.showText("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The result comes back to onActivityResult with PRIVATE_CODE, whatever the user did
            // on that screen.
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings with GPS now on, locating starts as it would have.
        if (requestCode == PRIVATE_CODE && ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Running showGPSContacts again rechecks the permission before starting. If GPS is
            // still off on return, the condition above fails and the user is not asked again.
            showGPSContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the user grants the location permission, locating starts as it would have.
        if (requestCode == BAIDU_READ_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * 开启定位服务
     */
    private void startLocation() {
        LogUtil.showLogE("启动定位");

        //初始化client
        if (mLocationClient == null) {
            // The client is built once, in high-accuracy mode and with this activity as its
            // listener, and later calls only restart it.
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();

            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置定位参数
            //启用高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(option);
        }
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LogUtil.showLogE("定位回调");
        // A null location or a failed fix only gets logged, and start_la and start_lo keep their
        // earlier values.
        if (null != location) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                start_la = location.getLatitude();
                start_lo = location.getLongitude();

                LogUtil.showLogE("经纬:" + start_la + "|" + start_lo);
                String info = location.toString();
                LogUtil.showLogE("info" + info);
                // Each successful fix creates a new DistanceSearch, and its result comes back
                // later in onDistanceSearched.
                distanceSearch = new DistanceSearch(this);
                distanceSearch.setDistanceSearchListener(this);
                DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();

                LatLonPoint latLonPoint = new LatLonPoint(start_la, start_lo);
                LatLonPoint latLonPoint2 = new LatLonPoint(point.latitude, point.longitude);
                List<LatLonPoint> latlonPoints = new ArrayList<LatLonPoint>();
                latlonPoints.add(latLonPoint);
                // The query has one origin, so origin id 1 in the result maps to origins index 0.
                distanceQuery.setOrigins(latlonPoints); //只设置了一个坐标
                distanceQuery.setDestination(latLonPoint2);
                distanceQuery.setType(0);
                distanceSearch.calculateRouteDistanceAsyn(distanceQuery);

                // Locating stops after the first good fix, so each call to startLocation yields
                // one distance query.
                mLocationClient.stopLocation();//停止定位
            } else {
                //定位失败:errCode 等于 0 代表定位成功，其他的为定位失败
                Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());

            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Any other error code leaves tv_address unchanged.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            try {

                Log.i("amap", "onDistanceSearched " + distanceResult);
                List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
                DistanceSearch.DistanceQuery distanceQuery = distanceResult.getDistanceQuery();
                List<LatLonPoint> origins = distanceQuery.getOrigins();
                LatLonPoint destination = distanceQuery.getDestination();
                if (null == distanceResults) {
                    return;
                }
                // Used only to number the log lines.
                int index = 1;
                for (DistanceItem distanceItem : distanceResults) {
                    StringBuilder sb = new StringBuilder();
                    // Origin ids start at 1, hence the minus one: id 1 reads origins.get(0).
                    sb.append("\n").append("\t").append("orid: ").append(distanceItem.getOriginId()).append(" ").append(origins.get(distanceItem.getOriginId() - 1)).append("\n");
                    sb.append("\t").append("deid: ").append(distanceItem.getDestId()).append(" ").append(destination).append("\n");
                    sb.append("\t").append("dis: ").append(distanceItem.getDistance()).append(" , ");
                    sb.append("\t").append("dur: ").append(distanceItem.getDuration());
                    if (distanceItem.getErrorInfo() != null) {
                        sb.append(" , ").append("err: ").append(distanceItem.getErrorCode()).append(" ").append(distanceItem.getErrorInfo());
                    }
                    sb.append("\n");
                    LogUtil.showLogE("onDistanceSearched " + index + " : " + sb.toString());
                    DecimalFormat df = new DecimalFormat("0.00");
                    // The distance is in metres. Dividing by 1000 and formatting with "0.00" turns
                    // 1500 into "1.50". The text is rewritten for each item, so the last item's
                    // distance is the one that stays.
                    tv_address.setText(getIntent().getStringExtra("address") + "  |  距离" + df.format(distanceItem.getDistance() / 1000) + " 公里");

                    index++;
                }
            } catch (Throwable e1) {
                // Any exception in the block, such as an out-of-range origin index, is only
                // printed, and the view keeps its earlier text.
                e1.printStackTrace();
            }
        }
    }
}
