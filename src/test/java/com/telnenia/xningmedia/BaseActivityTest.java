/*
 * Robolectric tests that check that the application class from the manifest initialises Hawk and
 * the image loader. They also check that activities built through the full lifecycle inflate their
 * layout and run the toolbar hook. The last test relies on initView running before inntTooBar,
 * because the title depends on an intent extra that initView reads.
 */
package com.telnenia.xningmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telnenia.xningmedia.module.me.activity.RecordsOfConsumptionActivity;
import com.telnenia.xningmedia.module.service.activity.QuestionVoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void applicationFromTheManifestSetsUpItsLibraries() {
        // Robolectric creates the application class named in the manifest, so this fails if the
        // library setup is moved out of MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(Hawk.isBuilt());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void activityInflatesBindsAndRunsItsHooks() {
        // setup() drives create, start, post-create, resume and visible, so every lifecycle hook
        // has run before the assertions.
        RecordsOfConsumptionActivity activity = Robolectric.buildActivity(RecordsOfConsumptionActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.listView));
        // inntTooBar ran on the bound toolbar
        assertEquals("消费记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void initViewRunsBeforeTheToolbarHook() {
        // QuestionVoteActivity reads its type in initView and titles the toolbar by it in inntTooBar
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionVoteActivity.class).putExtra("type", 1);
        // With type 1 the title only matches if initView stored the type before the toolbar hook
        // read it.
        QuestionVoteActivity activity = Robolectric.buildActivity(QuestionVoteActivity.class, intent).setup().get();
        assertEquals("投票活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
