/*
 * Covers QuestionVoteActivity's lists by state against the stub server. Type 0 shows
 * questionnaires: the first and third tab fragments hold the ongoing and ended lists, and a tapped
 * item opens its H5 page with the signed-in user's token in the URL. Type 1 shows votes, whose
 * ended tab is paged in order.
 */
package com.telnenia.xningmedia.module.service;

import static com.telnenia.xningmedia.Ui.started;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.WebViewActivity;
import com.telnenia.xningmedia.module.service.activity.QuestionVoteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionVoteActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void questionnairesByStateOpenWithTheUsersToken() {
        Ui.login();
        QuestionVoteActivity a = Ui.start(QuestionVoteActivity.class,
                Ui.intent(QuestionVoteActivity.class).putExtra("type", 0));
        assertEquals("问卷调查", Ui.text(a, R.id.tv_title));
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        ListView going = ((PullToRefreshListView) tabs.get(0).getView().findViewById(R.id.listView)).getRefreshableView();
        ListView ended = ((PullToRefreshListView) tabs.get(2).getView().findViewById(R.id.listView)).getRefreshableView();
        // Adapter counts include the pull view's header and footer, so 2 + 2 and 1 + 2 mean two
        // ongoing questionnaires and one ended.
        Ui.waitFor(() -> going.getAdapter().getCount() == 2 + 2 && ended.getAdapter().getCount() == 1 + 2);
        assertEquals("2019年便民服务问卷", Ui.text(ended.getAdapter().getView(1, null, ended), R.id.tv_title));

        // Position 1 is the first real row, after the header.
        going.performItemClick(null, 1, 1);
        assertEquals("http://media-server.example:1902/h5/web/views/questionnaire.jsp?questionnaireId=1&show=1&state=1"
                + "&Authorization=token-13800000001", started(a, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void endedVotePagesComeInOrder() {
        QuestionVoteActivity a = Ui.start(QuestionVoteActivity.class,
                Ui.intent(QuestionVoteActivity.class).putExtra("type", 1));
        PullToRefreshListView ended = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.listView);
        // Ten rows are one page of the 22 ended votes; paging then continues in steps of 10.
        Ui.waitFor(() -> Ui.rowCount(ended.getRefreshableView()) == 10); // of 22
        Ui.pagesInOrder(server, ended, () -> Ui.rowCount(ended.getRefreshableView()), 10);
    }
}
