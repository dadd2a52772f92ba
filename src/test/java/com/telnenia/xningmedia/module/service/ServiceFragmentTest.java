/*
 * Drives the service tab of MainActivity from start to screen. It selects the third page of the
 * pager, finds the attached ServiceFragment, waits until the tile grid holds the nine tiles from
 * the server rule's reply, and then clicks tiles. Each click is checked by the activity it starts
 * and by that activity's extras.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.telnenia.xningmedia.MainActivity;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.WebViewOutActivity;
import com.telnenia.xningmedia.module.service.activity.SearchPolicyActivity;
import com.telnenia.xningmedia.module.service.activity.WeatherActivity;
import com.telnenia.xningmedia.module.service.fragment.ServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theServicesTabsTilesFromTheServerOpenTheirScreens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2); // the 便民 tab
        ServiceFragment tab = null;
        // The last ServiceFragment found is kept. If none is attached, tab stays null and the next
        // line fails with a NullPointerException rather than with an assertion.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ServiceFragment) tab = (ServiceFragment) f;
        GridView grid = tab.getView().findViewById(R.id.gridView);
        // The adapter may still be null or short when the screen first shows, so both checks guard
        // the count of nine before any tile view is built.
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9);
        assertEquals("政策查询", Ui.text(grid.getAdapter().getView(0, null, grid), R.id.tv_fun));

        // The clicks pass a null view, so the grid's listener must act on the position alone. Tile
        // 0 must start SearchPolicyActivity with type 1. The 0 passed here is only the default
        // read back when the extra is missing.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, started(a, SearchPolicyActivity.class).getIntExtra("type", 0));
        // Tile 6 only has to start WeatherActivity; none of its extras is checked.
        grid.performItemClick(null, 6, 6);
        started(a, WeatherActivity.class);
        // a web tile (urlType "1") opens its page outside
        grid.performItemClick(null, 7, 7);
        Intent web = started(a, WebViewOutActivity.class);
        assertEquals("快递查询", web.getStringExtra("title"));
        // The URL must arrive exactly as the server gave it, port 1902 included, with no host or
        // path rewritten.
        assertEquals("http://media-server.example:1902/h5/web/views/express.jsp", web.getStringExtra("url"));
    }
}
