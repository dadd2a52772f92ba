/*
 * Checks the 政策查询 screen. It first pages through 21 policies ten at a time, then a search for 医疗
 * replaces the list with the one match. That match opens as an H5 article carrying its title, and
 * the toolbar's search icon opens SearchActivity with type 1.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.activity.SearchActivity;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.SearchPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPolicyActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pagesThenSearchesFromPageOneAndOpensTheArticle() throws Exception {
        SearchPolicyActivity a = Ui.start(SearchPolicyActivity.class,
                Ui.intent(SearchPolicyActivity.class).putExtra("type", 1));
        assertEquals("政策查询", Ui.text(a, R.id.tv_title));
        PullToRefreshListView ptr = a.findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        Ui.waitFor(() -> list.getAdapter().getCount() == 10 + 2); // header and footer of the pull view
        Ui.pagesInOrder(server, ptr, () -> Ui.rowCount(list), 10); // 21 policies

        EditText key = a.findViewById(R.id.et_keyword);
        key.setText("医疗");
        // The keyboard's search action, not a button, runs the query, and the list restarts from
        // page one with a single result.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 2);
        // Position 1 skips the pull view's header to reach the first result.
        list.performItemClick(null, 1, 1);
        Intent web = started(a, WebViewActivity.class);
        assertEquals("城乡居民基本医疗保险实施办法", web.getStringExtra("title"));
        assertEquals("http://media-server.example:1902/h5/web/views/serviceNewsDetails.jsp?id=2", web.getStringExtra("url"));
        Ui.click(a, R.id.iv_right); // the toolbar's search
        assertEquals(1, started(a, SearchActivity.class).getIntExtra("type", 0));
    }
}
