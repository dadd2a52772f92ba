/*
 * Checks the signed-in user's list screens against the stub server from StubServerRule. It covers
 * system messages and their row labels, the titles of the consumption records and bank card
 * screens, and the activity tabs. The paging tests switch to a second user's token whose lists run
 * past one page. They wait for the first ten rows, let Ui.pagesInOrder pull later pages through
 * the server, and then check the final total. A total of 22 or 21 means two full pages of ten plus
 * a short last page.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.MyActivityActivity;
import com.telnenia.xningmedia.module.me.activity.MyBrokeTheNewsActivity;
import com.telnenia.xningmedia.module.me.activity.MyQuestionnaireInvestigationActivity;
import com.telnenia.xningmedia.module.me.activity.OpinionListActivity;
import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;
import com.telnenia.xningmedia.module.me.activity.SystemMessageActivity;
import com.telnenia.xningmedia.module.service.activity.MyBankCardActivity;
import com.telnenia.xningmedia.utils.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void systemMessagesRecordsCardAndActivities() {
        Ui.login();
        SystemMessageActivity messages = Ui.start(SystemMessageActivity.class);
        ListAdapter rows = Ui.rows(messages.findViewById(R.id.listView));
        // Rows come from the stub server asynchronously, so the assertions below run only after
        // all three rows are in the adapter.
        Ui.waitFor(() -> rows.getCount() == 3);
        // Rows 0 and 1 carry different tv_status labels, so each label comes from its own item and
        // not from the list as a whole.
        assertEquals("系统消息", text(rows.getView(0, null, null), R.id.tv_status));
        assertEquals("您的爆料已被采纳，感谢您的参与", text(rows.getView(1, null, null), R.id.title));
        assertEquals("用户消息", text(rows.getView(1, null, null), R.id.tv_status));

        assertEquals("消费记录", text(Ui.start(RecordsOfConsumptionActivity.class).findViewById(R.id.toolbar), R.id.tv_title));
        assertEquals("银行卡", text(Ui.start(MyBankCardActivity.class).findViewById(R.id.toolbar), R.id.tv_title));
        TabLayout tabs = Ui.start(MyActivityActivity.class).findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("门票", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void systemMessagesPageInOrder() {
        // Setting the token directly, instead of calling Ui.login, makes requests go out as the
        // second user, whose message list is longer than one page.
        UserData.setUserToken(RuntimeEnvironment.getApplication(), "token-13800000002"); // 22 messages
        PullToRefreshListView list = Ui.start(SystemMessageActivity.class).findViewById(R.id.listView);
        Ui.waitFor(() -> Ui.rows(list).getCount() == 10);
        Ui.pagesInOrder(server, list, () -> Ui.rows(list).getCount(), 10);
        assertEquals(22, Ui.rows(list).getCount());
    }

    /** The second user's 21 rows of this list come page by page, in order. */
    private void pagesInOrder(Class<? extends Activity> screen, Intent intent) {
        // The first load must be exactly ten rows, the page size Ui.pagesInOrder is told to step
        // by. A final 21 means pages of 10, 10 and 1.
        PullToRefreshListView list = Ui.start(screen, intent).findViewById(R.id.listView);
        Ui.waitFor(() -> Ui.rows(list).getCount() == 10);
        Ui.pagesInOrder(server, list, () -> Ui.rows(list).getCount(), 10);
        assertEquals(21, Ui.rows(list).getCount());
    }

    @Test
    public void tipsFeedbackAndVotesPageInOrder() {
        UserData.setUserToken(RuntimeEnvironment.getApplication(), "token-13800000002");
        pagesInOrder(MyBrokeTheNewsActivity.class, Ui.intent(MyBrokeTheNewsActivity.class));
        pagesInOrder(OpinionListActivity.class, Ui.intent(OpinionListActivity.class));
        // Unlike the other two screens, the questionnaire list is started with a type extra of 1.
        pagesInOrder(MyQuestionnaireInvestigationActivity.class, Ui.intent(MyQuestionnaireInvestigationActivity.class).putExtra("type", 1));
    }
}
