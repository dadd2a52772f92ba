/*
 * Starts four service screens that need no server data and checks that each shows its expected
 * toolbar title. The screens and titles arrays are matched by index, so a new screen needs its
 * title added at the same position.
 */
package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.FlowWorkActivity;
import com.telnenia.xningmedia.module.service.activity.MyBankCardActivity;
import com.telnenia.xningmedia.module.service.activity.OrganizationStructureActivity;
import com.telnenia.xningmedia.module.service.activity.VoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    @Test
    public void titledScreens() {
        Class<?>[] screens = {MyBankCardActivity.class, FlowWorkActivity.class, OrganizationStructureActivity.class, VoteActivity.class};
        String[] titles = {"银行卡", "办事流程", "组织结构", "投票活动"};
        for (int i = 0; i < screens.length; i++) {
            // The raw Class<?> is cast so that Ui.start returns an Activity; every entry is an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity a = Ui.start((Class<Activity>) screens[i], Ui.intent(screens[i]));
            assertEquals(titles[i], Ui.text(a, R.id.tv_title));
        }
    }
}
