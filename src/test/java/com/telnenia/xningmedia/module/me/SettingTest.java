/*
 * Drives the settings screen twice through Robolectric. The first pass is signed out: the logout
 * entry is hidden, and tapping the clear item sends the user to login. The second pass is signed
 * in, with a 4096-byte file placed in the cache directory. There the test clears the cache after
 * confirming, opens profile editing and logs out, then checks that the screen finishes and the
 * stored login is gone.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.LoginActivity;
import com.telnenia.xningmedia.module.me.activity.SettingActivity;
import com.telnenia.xningmedia.module.me.activity.UserInfoActivity;
import com.telnenia.xningmedia.utils.MyUtils;
import com.telnenia.xningmedia.utils.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void showsVersionAndCacheClearsItAndLogsOut() throws Exception {
        SettingActivity a = Ui.start(SettingActivity.class);
        View v = a.getWindow().getDecorView();
        assertEquals(MyUtils.getVersion(a), text(v, R.id.tv_version));
        assertEquals(View.GONE, v.findViewById(R.id.tv_logout).getVisibility());
        // While signed out, the clear entry leads to LoginActivity and clears nothing.
        click(v, R.id.view_clear);
        Ui.started(a, LoginActivity.class);

        Ui.login();
        // The file is written before the activity is started again, so tv_cache is first read with
        // these 4096 bytes included and must show different text once the cache is cleared.
        try (FileOutputStream out = new FileOutputStream(new File(a.getCacheDir(), "page.bin"))) {
            out.write(new byte[4096]);
        }
        a = Ui.start(SettingActivity.class);
        v = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_logout).getVisibility());
        String before = text(v, R.id.tv_cache);
        click(v, R.id.view_clear);
        Ui.confirm();
        assertFalse(before.equals(text(v, R.id.tv_cache)));
        click(v, R.id.view_updatainfo);
        Ui.started(a, UserInfoActivity.class);
        click(v, R.id.tv_logout);
        Ui.confirm();
        assertTrue(a.isFinishing());
        assertFalse(UserData.isLogin(a));
    }
}
