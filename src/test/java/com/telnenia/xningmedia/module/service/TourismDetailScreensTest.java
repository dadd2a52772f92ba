/*
 * Walks the tourism detail screens. The food and hotel detail activities must show their titles
 * and render the HTML from the content extra in their WebView. A row of the scenic spot list must
 * lead to a detail screen with a visible video and a map button. The walking choice under that
 * button must start route calculation from the device location to the spot.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.Loiter.FoodDetailActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.HotelCarDetailActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.ScenicSpotActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.ScenicSpotDetailActivity;
import com.telnenia.xningmedia.module.service.activity.Loiter.WalkRouteCalculateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TourismDetailScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Reads the HTML last passed to the screen's webView through loadDataWithBaseURL, so content
     * loaded with loadUrl is not seen here.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void detailScreensShowTheirContentAndAScenicSpotLeadsToItsRoute() {
        // Type 2 on the food detail screen must choose the tip title checked next, and the content
        // extra must reach the page unchanged.
        FoodDetailActivity food = Ui.start(FoodDetailActivity.class, Ui.intent(FoodDetailActivity.class)
                .putExtra("type", 2).putExtra("content", "<p>老友粉</p>"));
        assertEquals("优惠信息", Ui.text(food, R.id.tv_tip));
        assertTrue(page(food).contains("<p>老友粉</p>"));
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // its request answered
        HotelCarDetailActivity hotel = Ui.start(HotelCarDetailActivity.class, Ui.intent(HotelCarDetailActivity.class)
                .putExtra("content", "<p>邕江畔精品民宿</p>"));
        assertEquals("详情", Ui.text(hotel, R.id.tv_title));
        assertTrue(page(hotel).contains("<p>邕江畔精品民宿</p>"));

        // Location is enabled before the spot list starts, because the route check at the end
        // needs a device fix as its starting point.
        Ui.locationOn();
        ScenicSpotActivity spots = Ui.start(ScenicSpotActivity.class, Ui.intent(ScenicSpotActivity.class)
                .putExtra("title", "景区").putExtra("type", 1));
        // PullToRefreshListView wraps the real ListView, so rows are read and clicked through
        // getRefreshableView.
        ListView rows = ((PullToRefreshListView) spots.findViewById(R.id.listView)).getRefreshableView();
        // The row at adapter position 2 must be the expected spot, and clicking that same position
        // opens it.
        assertEquals("大王岭景区", Ui.text(rows.getAdapter().getView(2, null, rows), R.id.title));
        rows.performItemClick(null, 2, 2);
        // The intent the list started is replayed to build the detail screen, so its extras come
        // from the clicked row.
        ScenicSpotDetailActivity spot = Ui.start(ScenicSpotDetailActivity.class, started(spots, ScenicSpotDetailActivity.class));
        assertEquals(View.VISIBLE, spot.findViewById(R.id.jc_video).getVisibility());
        assertTrue(page(spot).contains("巾帼心向党"));

        Ui.click(spot, R.id.layout_tomap);
        // The map button shows a PopupWindow of route choices, which is read back as the latest
        // popup of the application.
        PopupWindow ways = shadowOf(spot.getApplication()).getLatestPopupWindow();
        ways.getContentView().findViewById(R.id.walkRouteCalculate).performClick();
        // The route activity is started after the click rather than inside it, so the test waits
        // for it before reading its intent.
        Ui.waitFor(() -> shadowOf(spot).peekNextStartedActivity() != null);
        Intent walk = started(spot, WalkRouteCalculateActivity.class);
        // 22.854021 is the latitude the location client reports when no amap.location property is
        // set. 22.8441 is the clicked spot's own latitude.
        assertEquals(22.854021, walk.getDoubleExtra("start_la", 0), 1e-9);
        assertEquals(22.8441, walk.getDoubleExtra("end_la", 0), 1e-9);
    }
}
