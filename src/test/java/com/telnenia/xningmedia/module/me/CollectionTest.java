/*
 * Drives the collect button on an article page and an education page against the stub server, then
 * checks that My Collections lists each item on its own tab. It also checks that tapping each item
 * reopens the matching web activity with the expected url extra. Each page is first waited on
 * until its likeCollectBean field is set, and only then is collect tapped.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.MyCollectionActivity;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void collectedArticleAndEducationItemOpenFromMyCollections() {
        // The expected education url below carries an access token tied to the logged-in phone
        // number, so this login has to come before the pages are opened.
        Ui.login();
        WebViewActivity article = Ui.start(WebViewActivity.class, WebViewTest.article(WebViewActivity.class, ApiUrl.H5_ARTICLEPICDETAILS + "id=1"));
        Ui.waitFor(() -> Ui.field(article, "likeCollectBean") != null);
        click(article.getWindow().getDecorView(), R.id.iv_collect);
        Ui.waitForToast("收藏成功");
        WebEduViewActivity edu = Ui.start(WebEduViewActivity.class, WebViewTest.article(WebEduViewActivity.class, ApiUrl.H5_EDUCATION + "id=1"));
        Ui.waitFor(() -> Ui.field(edu, "likeCollectBean") != null);
        click(edu.getWindow().getDecorView(), R.id.iv_collect);
        Ui.waitForToast("收藏成功");

        MyCollectionActivity mine = Ui.start(MyCollectionActivity.class);
        // opens and urls are paired by tab index. Tab 0 holds the article and expects the plain
        // url; tab 1 holds the education item and expects the url with the token appended.
        Class<?>[] opens = {WebViewActivity.class, WebEduViewActivity.class};
        String[] urls = {ApiUrl.H5_ARTICLEPICDETAILS + "id=1", ApiUrl.H5_EDUCATION + "id=1&access_token=token-13800000001"};
        for (int tab = 0; tab < 2; tab++) {
            // Fragments are read from the fragment manager by index, and that index is taken as
            // the tab order.
            Fragment f = mine.getSupportFragmentManager().getFragments().get(tab);
            ListView list = f.getView().findViewById(R.id.listView);
            // Each tab must hold exactly one entry, the single item collected above.
            Ui.waitFor(() -> list.getAdapter().getCount() == 1);
            list.performItemClick(list, 0, 0);
            assertEquals(urls[tab], Ui.started(mine, opens[tab]).getStringExtra("url"));
        }
    }
}
