/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK, a device service
 * that cannot run here. Plain stand-in for the device: each startLocation reports one location,
 * on the main thread, to the listener, taken from the system property
 * amap.location=latitude,longitude,city,district[,cityCode] (default: 兴宁区, 南宁市); without the
 * location permission it reports error 12, as the device would.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT_LOCATION = "22.854021,108.368871,南宁市,兴宁区,0771";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (started && listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, whereas AMap's client applies its mode and other settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        // There is one report per call here. AMap's client, unless set to locate once, keeps
        // reporting at its interval until stopped.
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        String[] parts = System.getProperty("amap.location", DEFAULT_LOCATION).split(",");
        return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : "",
                parts.length > 3 ? parts[3].trim() : "",
                parts.length > 4 ? parts[4].trim() : "");
    }
}
