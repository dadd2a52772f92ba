/*
 * Shows a tourism screen with a six-icon grid of shortcut screens above a map that outlines one
 * district and pins articles fetched from the server. The district search started in innt answers
 * in onDistrictSearched, which centers the camera and traces the boundary on a worker thread.
 * download posts its network outcome as a Message to handler, which parses the page, appends it to
 * recommendBeanList and calls drawPoint to add markers. Each marker carries its article's address
 * and ids as a JSON snippet, which onMarkerClick reads back to open a detail screen. The MapView
 * is driven by the lifecycle calls forwarded at the end.
 */
package com.telnenia.xningmedia.module.service.activity.Loiter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.adapter.CommonAdapter;
import com.telnenia.xningmedia.adapter.ViewHolder;
import com.telnenia.xningmedia.baseUi.BaseActivity;
import com.telnenia.xningmedia.module.index.bean.HeadBean;
import com.telnenia.xningmedia.module.index.bean.LoiterBean;
import com.telnenia.xningmedia.my_interface.INetCallBack;
import com.telnenia.xningmedia.utils.ApiUrl;
import com.telnenia.xningmedia.utils.LogUtil;
import com.telnenia.xningmedia.utils.MyDialogUtils;
import com.telnenia.xningmedia.utils.NetConnectionUtil;
import com.telnenia.xningmedia.utils.ToastUtil;
import com.telnenia.xningmedia.widget.SodukuGridView;
import com.telnenia.xningmedia.widget.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:逛一逛
 */
public class LoiterActivity extends BaseActivity implements DistrictSearch.OnDistrictSearchListener, AMap.OnMarkerClickListener {


    /**
     * Fixed camera target, latitude first and then longitude, that onDistrictSearched moves to at
     * zoom 12 once the search succeeds.
     */
    private static final LatLng BAISE = new LatLng(22.854021, 108.368871);
    /**
     * Requested page, starting at 1. Page 1 replaces the list contents, and an empty later page
     * steps this back by one.
     */
    int page = 1;
    private AMap aMap;
    /**
     * Set from a tapped marker's snippet in onMarkerClick and used to build the detail Intent.
     */
    private String address;
    private int id;
    private int columnId;
    /**
     * Loading dialog shown by download and dismissed by handler on either outcome.
     */
    private Dialog dialog;
    private List<HeadBean> list = new ArrayList<>();
    /**
     * Articles accumulated across pages; drawPoint walks the whole list each time it runs.
     */
    private List<LoiterBean.DataBean> recommendBeanList = new ArrayList<>();
    private CommonAdapter<HeadBean> adapter;
    @BindView(R.id.toolbar)
    ToolBarView toolbar;
    @BindView(R.id.gridView)
    SodukuGridView sodukuGridView;

    @BindView(R.id.mapView)
    MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having already bound mapView, since the field is used straight
        // after it. The MapView takes the saved state to restore itself.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Builds the six shortcut entries. Each carries a label, an icon and an Intent whose
        // "type" extra selects what the target screen shows; for example, DiscountInfoActivity
        // gets 3 from one entry and 4 from another.
        Intent intent1 = new Intent(mContext, FunnyTacticsActivity.class);
        intent1.putExtra("type", 2);
        HeadBean headBean1 = new HeadBean("趣玩攻略", intent1, R.mipmap.tour_icon01, "");
        Intent intent2 = new Intent(mContext, DiscountInfoActivity.class);
        intent2.putExtra("type", 3);
        HeadBean headBean2 = new HeadBean("美食小吃", intent2, R.mipmap.tour_icon02, "");
        Intent intent3 = new Intent(mContext, DiscountInfoActivity.class);
        intent3.putExtra("type", 4);
        HeadBean headBean3 = new HeadBean("优惠信息", intent3, R.mipmap.tour_icon03, "");
        Intent intent4 = new Intent(mContext, HotelCarActivity.class);
        intent4.putExtra("type", 7);
        HeadBean headBean4 = new HeadBean("当地向导", intent4, R.mipmap.tour_icon04, "");
        Intent intent5 = new Intent(mContext, HotelCarActivity.class);
        intent5.putExtra("type", 5);
        HeadBean headBean5 = new HeadBean("酒店介绍", intent5, R.mipmap.tour_icon05, "");
        Intent intent6 = new Intent(mContext, HotelCarActivity.class);
        intent6.putExtra("type", 6);
        HeadBean headBean6 = new HeadBean("租车信息", intent6, R.mipmap.tour_icon06, "");
        list.add(headBean1);
        list.add(headBean2);
        list.add(headBean3);
        list.add(headBean4);
        list.add(headBean5);
        list.add(headBean6);
        // A grid cell shows only the icon. The entry's Intent is used by the click listener set in
        // inntEvent.
        adapter = new CommonAdapter<HeadBean>(mContext, list, R.layout.item_indexle_head) {
            @Override
            public void convert(ViewHolder holder, int position, HeadBean item) {
                holder.setImageResource(R.id.iv, item.getRes());
            }

        };
        sodukuGridView.setAdapter(adapter);

    }

    @Override
    protected void innt() {
        // Reuses the same map across calls and clears earlier markers and overlays before starting
        // a new district search.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.clear();

        DistrictSearch search = new DistrictSearch(mContext);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords("兴宁区");//传入关键字
        query.setShowBoundary(true);//是否返回边界值
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);//绑定监听器
        // Runs asynchronously; the result arrives in onDistrictSearched on this activity.
        search.searchDistrictAsyn();//开始搜索
    }


    //使用marker画点
    private void drawPoint() {
        // Registers this activity so that a tap on any marker added below reaches onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        for (int i = 0; i < recommendBeanList.size(); i++) {
            // Coordinates arrive as strings. An item whose values are missing or not numeric gets
            // no marker.
            LatLng ll;
            try {
                ll = new LatLng(Double.valueOf(recommendBeanList.get(i).getLatitude()), Double.valueOf(recommendBeanList.get(i).getLongitude()));
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            // Packs address, id and a fixed columnId of 1 into the snippet. onMarkerClick parses
            // these same keys back, so the names must match there.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", recommendBeanList.get(i).getAddress());
                jsonObject.put("id", recommendBeanList.get(i).getId());
                jsonObject.put("columnId", 1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            MarkerOptions markerOption = new MarkerOptions()
                    .position(ll)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(recommendBeanList.get(i).getTitle())
                    .snippet(jsonObject.toString());
            // The info window is turned off, so the JSON snippet is not displayed as a popup.
            aMap.addMarker(markerOption).setInfoWindowEnable(false);
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {

        // A null result or null district list ends here silently, with no toast.
        if (districtResult == null || districtResult.getDistrict() == null) {
            return;
        }
        // Draws only when the search reports the success code. Any other reported error code is
        // shown as a toast in the branch below.
        if (districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first matching district is outlined.
            final DistrictItem item = districtResult.getDistrict().get(0);
            if (item == null) {
                return;
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BAISE, 12f));
            // Boundary parsing runs off the main thread. Each boundary string becomes one dashed
            // outline and one filled polygon.
            new Thread() {
                @Override
                public void run() {
                    String[] polyStr = item.districtBoundary();
                    if (polyStr == null || polyStr.length == 0) {
                        return;
                    }
                    for (String str : polyStr) {
                        // Points are separated by semicolons, and each point is
                        // "longitude,latitude", so index 1 is used as the latitude: "108.3,22.8"
                        // becomes LatLng(22.8, 108.3).
                        String[] lat = str.split(";");
                        PolylineOptions polylineOption = new PolylineOptions();
                        PolygonOptions op = new PolygonOptions();
                        boolean isFirst = true;
                        LatLng firstLatLng = null;
                        for (String latStr : lat) {

                            String[] lant = latStr.split(",");
                            if (isFirst) {
                                isFirst = false;
                                firstLatLng = new LatLng(Double.parseDouble(lant[1]),
                                        Double.parseDouble(lant[0]));
                            }
                            polylineOption.add(new LatLng(Double.parseDouble(lant[1]),
                                    Double.parseDouble(lant[0])));
                            op.add(new LatLng(Double.parseDouble(lant[1]),
                                    Double.parseDouble(lant[0])));
                        }
                        // Repeats the first point so that the dashed polyline closes its ring.
                        if (firstLatLng != null) {
                            polylineOption.add(firstLatLng);
                        }

                        // Dashed outline of width 8 in the color_2D78D3 resource.
                        polylineOption.width(8).color(getResources().getColor(R.color.color_2D78D3)).setDottedLine(true);


                        aMap.addPolyline(polylineOption);
                        //填充区域多边形
                        op.strokeWidth(10).strokeColor(Color.argb(1, 1, 1, 1)).fillColor(getResources().getColor(R.color.color_112D78D3));
                        // The polygon's stroke has alpha 1 out of 255, so it is nearly invisible
                        // and mainly the translucent fill shows beneath the dashed line.
                        aMap.addPolygon(op);
                    }
                }
            }.start();
        } else if (districtResult.getAMapException() != null) {
            // Shows only the raw numeric error code.
            ToastUtil.showText("" + districtResult.getAMapException().getErrorCode());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loiter;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("智慧旅游");
    }

    @Override
    protected void inntEvent() {
        // The position indexes list directly, so the click order matches the order in which
        // initView added the entries.
        sodukuGridView.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(list.get(position).getIntent());
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //网络异常，请检查网络
                    MyDialogUtils.dismiss(dialog);
                    ToastUtil.showText("网络异常，请检查网络");
                    break;
                case 1:

                    MyDialogUtils.dismiss(dialog);
                    LogUtil.showLogE("回调的值(新闻资讯):" + msg.obj);
                    // A code of 0 marks success. Any other code leaves the list and the map
                    // unchanged.
                    LoiterBean bean = new Gson().fromJson((String) msg.obj, LoiterBean.class);
                    //请求成功
                    if (bean.getCode() == 0) {

                        if (page == 1) {
                            recommendBeanList.clear();
                        }

                        // On page 1 an empty result leaves the cleared list and draws nothing. On
                        // a later page it undoes the page step (page 3 goes back to 2) and toasts
                        // that there is no more data.
                        if (bean.getData().size() == 0) {
                            if (page == 1) {
                                return;
                            }
                            page--;
                            ToastUtil.showText("无更多数据");
                            return;
                        }

                        recommendBeanList.addAll(bean.getData());

                        // Adds markers for every item in the list, not only for the page just
                        // received.
                        drawPoint();
                    }
                    break;
            }
        }
    };

    @Override
    protected void download() {
        // The same dialog is handed to the request helper, and handler dismisses it on both
        // outcomes.
        dialog = DialogUIUtils.showLoading(this, "加载中...", false, true, true, true).show();
        // Requests the current page of 10 articles for column 1, the same columnId that drawPoint
        // writes into every marker snippet.
        final Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        map.put("columnId", 1);
        // One Message is created per request, and whichever callback fires fills it and sends it
        // to handler.
        final Message msg = new Message();
        NetConnectionUtil.netRequest(map,
                ApiUrl.TOURISM_ARTICLE_FINDLIST,
                this, dialog, new INetCallBack() {
                    @Override
                    public void onFailure(int failureCode) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives onResume, onPause, onSaveInstanceState and onDestroy from this
        // activity so that it follows the activity's lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        try {
            // Reads back the snippet that drawPoint wrote for this marker.
            JSONObject jsonObject = new JSONObject(marker.getSnippet());
            address = jsonObject.getString("address");
            id = jsonObject.getInt("id");
            columnId = jsonObject.getInt("columnId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, LoiterMapActivity.class);
        intent.putExtra("point", marker.getPosition());
        intent.putExtra("title", marker.getTitle());
        // The values come from the snippet; for example, id 42 gives H5_TACTICS followed by
        // "&id=42&columnId=1".
        intent.putExtra("url", ApiUrl.H5_TACTICS + "&id=" + id + "&columnId=" + columnId);
        intent.putExtra("address", address);
        startActivity(intent);
        // Returning false leaves the map's default marker handling in place after the detail
        // screen is started.
        return false;
    }
}
