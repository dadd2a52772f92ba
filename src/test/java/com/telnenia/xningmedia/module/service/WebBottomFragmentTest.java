/*
 * Checks that WebBottomFragment takes its page from the tab list saved through IndexIconSaveUtil.
 * Hosted with argument 1, it must show the detail title and load the URL of the only entry whose
 * urlType is 1, although that entry sits at list index 2.
 */
package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.module.service.fragment.WebBottomFragment;
import com.telnenia.xningmedia.utils.IndexIconSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebBottomFragmentTest {

    @Test
    public void showsTheWebTabOfTheSavedTabList() {
        // the bottom tabs MainActivity saved from the server: two native ones and a web page
        IndexIconBean tabs = new Gson().fromJson("{code:0,data:[{fun:'首页',nativeVist:100,urlType:'0'},"
                + "{fun:'直播',nativeVist:101,urlType:'0'},{fun:'专题',urlType:'1',"
                + "vistUrl:'http://media-server.example:1902/h5/pages/topic.html'}]}", IndexIconBean.class);
        // Only the data list is stored, not the code. The key indexIconBean must be the one the
        // fragment reads.
        IndexIconSaveUtil.putObject(RuntimeEnvironment.getApplication(), "indexIconBean", tabs.getData());
        Activity a = Ui.host(new WebBottomFragment(1));
        assertEquals("详情", Ui.text(a, R.id.tv_title));
        assertEquals("http://media-server.example:1902/h5/pages/topic.html",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
