/*
 * Stand-in for com.amap.api.services.district.DistrictSearch of the AMap search SDK, whose servers
 * can't be had. Plain stand-in: answers, on the main thread with code 1000, one district named as
 * asked and without boundary data.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final ArrayList<DistrictItem> districts = new ArrayList<>();
        districts.add(new DistrictItem(query.getKeywords()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(new DistrictResult(districts,
                            new AMapException(AMapException.CODE_AMAP_SUCCESS)));
                }
            }
        });
    }
}
