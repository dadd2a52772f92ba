/*
 * Hosts MeFragment while logged out and checks that the username line prompts for login. It also
 * checks that a protected entry such as my_collect routes to LoginActivity, while the settings
 * icon opens SettingActivity directly. The test then logs in and checks that every menu entry
 * opens its screen. No stub server rule is used here. The logged-in state comes from Ui.login and
 * reaches the fragment only through a manual onResume call.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.MyBrokeTheNewsActivity;
import com.telnenia.xningmedia.module.me.activity.MyCollectionActivity;
import com.telnenia.xningmedia.module.me.activity.MyQuestionnaireInvestigationActivity;
import com.telnenia.xningmedia.module.me.activity.MyReleaseActivity;
import com.telnenia.xningmedia.module.me.activity.OpinionListActivity;
import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;
import com.telnenia.xningmedia.module.me.activity.SettingActivity;
import com.telnenia.xningmedia.module.me.activity.SystemMessageActivity;
import com.telnenia.xningmedia.module.me.fragment.MeFragment;
import com.telnenia.xningmedia.module.service.activity.MyBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void loggedOutAsksForLoginThenEachEntryOpensItsScreen() {
        MeFragment me = new MeFragment();
        AppCompatActivity host = Ui.host(me);
        View v = me.getView();
        assertEquals("点击登录/注册", text(v, R.id.tv_username));
        click(v, R.id.my_collect);
        started(host, LoginActivity.class);
        // Settings opens directly even with no user logged in.
        click(v, R.id.iv_right);
        started(host, SettingActivity.class);

        Ui.login();
        // onResume is called by hand so the fragment rereads the login state and refreshes
        // tv_username.
        me.onResume();
        assertEquals("兴宁小明", text(v, R.id.tv_username));
        // ids and screens are paired by index. my_vote and my_questionnaire_investigation both
        // open MyQuestionnaireInvestigationActivity, so my_vote's type extra is checked separately
        // after the loop.
        int[] ids = {R.id.my_collect, R.id.my_broke_the_news, R.id.my_release, R.id.records_of_consumption,
                R.id.my_bank_card, R.id.system_message, R.id.layout_opinion, R.id.my_vote, R.id.my_questionnaire_investigation};
        Class<?>[] screens = {MyCollectionActivity.class, MyBrokeTheNewsActivity.class, MyReleaseActivity.class,
                RecordsOfConsumptionActivity.class, MyBankCardActivity.class, SystemMessageActivity.class,
                OpinionListActivity.class, MyQuestionnaireInvestigationActivity.class, MyQuestionnaireInvestigationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(v, ids[i]);
            started(host, screens[i]);
        }
        // my_vote is tapped again so its intent is the latest one started, and its type extra, 1,
        // can be read.
        click(v, R.id.my_vote);
        assertEquals(1, started(host, MyQuestionnaireInvestigationActivity.class).getIntExtra("type", -1));
    }
}
