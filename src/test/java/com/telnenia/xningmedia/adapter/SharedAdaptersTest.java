package com.telnenia.xningmedia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnenia.xningmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared list and pager adapters in a small host, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedAdaptersTest {

    @Test
    public void commonAdapterBindsEachRowFromTheCallersLiveListAndReusesRows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListView listView = new ListView(activity);
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, list, R.layout.item_select_exchange_num) {
            @Override
            public void convert(ViewHolder holder, int position, String item) {
                holder.setText(R.id.tv_name, position + ":" + item);
            }
        };
        listView.setAdapter(adapter);
        assertEquals("1:b", ((TextView) adapter.getView(1, null, listView).findViewById(R.id.tv_name)).getText().toString());

        // callers change their list and notify; a recycled row is rebound with the new item
        list.add("c");
        adapter.notifyDataSetChanged();
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, listView);
        View reused = adapter.getView(2, row, listView);
        assertSame(row, reused);
        assertEquals("2:c", ((TextView) reused.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void setPageTitleReachesTheTabsOfTheAttachedPager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TabLayout tabLayout = new TabLayout(activity);
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout);
        root.addView(viewPager);
        activity.setContentView(root);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment(), new Fragment(), new Fragment());
        MyFragmentViewPagerAdapterAndTabLayout adapter = new MyFragmentViewPagerAdapterAndTabLayout(
                activity.getSupportFragmentManager(), fragments, new String[]{"直播", "图文", "简介", "评论"});
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        assertEquals("评论", tabLayout.getTabAt(3).getText().toString());

        adapter.setPageTitle(3, "评论(5)");
        assertEquals("评论(5)", tabLayout.getTabAt(3).getText().toString());
        assertEquals(4, tabLayout.getTabCount());
    }
}
