package com.telnenia.xningmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void activityInflatesBindsAndRunsItsHooks() {
        RecordsOfConsumptionActivity activity = Robolectric.buildActivity(RecordsOfConsumptionActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.listView));
        // inntTooBar ran on the bound toolbar
        assertEquals("消费记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
