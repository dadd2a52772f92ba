/*
 * Robolectric tests of MainActivity's startup against StubServerRule. They cover tabs built from
 * the defaults or from the icon list cached by IndexIconSaveUtil, the back-press exit prompt, the
 * toast for a refused storage permission, and both paths of the update dialog. Network answers
 * arrive asynchronously, so results are awaited by polling with waitFor rather than read right
 * after setup. JUnit creates a new test instance for each method, so every test gets a fresh rule.
 */
package com.telnenia.xningmedia;

import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.telnenia.xningmedia.dialog.UpdataDialog;
import com.telnenia.xningmedia.module.index.bean.IndexIconBean;
import com.telnenia.xningmedia.utils.IndexIconSaveUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Each tab uses a custom view with its label in the TextView whose id is textview; this throws
     * if a tab has no custom view.
     */
    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textview)).getText().toString();
    }

    private static Dialog updateDialog() {
        // A one-element array lets the lambda pass the dialog out, since a lambda cannot assign a
        // local variable.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // Scans every dialog shown so far and keeps the last UpdataDialog that is showing;
            // polling goes on until one appears.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdataDialog && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void builtInTabsThenTheServersIconsCachedForTheNextStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.tabLayout;
        // With no cache, the activity starts from four built-in tabs, the first being 首页 and the
        // last 我的.
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", tabText(tabs, 0));
        assertEquals("我的", tabText(tabs, 3));
        // The server's icon list is cached after the tabs are built, so the test waits for that
        // write instead of expecting it at setup.
        waitFor(() -> IndexIconSaveUtil.getObject(main, "indexIconBean") != null);
        @SuppressWarnings("unchecked")
        ArrayList<IndexIconBean.DataBean> cached = (ArrayList<IndexIconBean.DataBean>) IndexIconSaveUtil.getObject(main, "indexIconBean");
        // Compares the fourth cached entry's getNativeVist with the value the server rule serves,
        // which confirms the cache holds the server's list.
        assertEquals(103, cached.get(3).getNativeVist());

        // back once: asked to press again (a second press within 2 s leaves the app)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsFromTheCachedListWithAWebTab() {
        ArrayList<IndexIconBean.DataBean> list = new ArrayList<>();
        // Seeding the cache before launch makes the activity build its tabs from this list instead
        // of the defaults.
        list.add(new IndexIconBean.DataBean(1, "", "首页", "", "", 100, "0", "0", 1, ""));
        list.add(new IndexIconBean.DataBean(2, "", "直播", "", "", 101, "0", "0", 2, ""));
        list.add(new IndexIconBean.DataBean(3, "", "网页", "", "http://media-server.example:1902/h5/pl/user_policy.html", 0, "1", "0", 3, ""));
        // a tab this version doesn't know, without a URL type, still gets a page of its own
        list.add(new IndexIconBean.DataBean(4, "", "活动", "", "", 104, null, "0", 4, ""));
        // Written through the application context; MainActivity's reads go through its own
        // application context, so both reach the same "indexIcon" file.
        IndexIconSaveUtil.putObject(RuntimeEnvironment.getApplication(), "indexIconBean", list);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("网页", tabText(tabs, 2));
        assertEquals("活动", tabText(tabs, 3));
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.viewPager);
        // One pager page per tab, including the web tab and the unknown 活动 tab.
        assertEquals(4, pager.getAdapter().getCount());
        // Selecting a tab must move the pager to the same index, which shows that tabs and pages
        // are linked.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void refusedStoragePermissionIsTold() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RxPermissions asks through a headless fragment tagged "RxPermissions"; the test answers
        // its pending request directly.
        RxPermissions.PermissionsFragment asked = (RxPermissions.PermissionsFragment) main.getFragmentManager().findFragmentByTag("RxPermissions");
        asked.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Refusing both storage permissions must show the picture_jurisdiction text as a toast.
        assertEquals(main.getString(R.string.picture_jurisdiction), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requiredUpdateDeclinedClosesTheApp() {
        // With releaseVersion(true), pressing the dialog's no button must finish MainActivity.
        server.releaseVersion(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog update = updateDialog();
        // The dialog title carries the version number the server rule serves.
        assertEquals("发现新版本 1.1", ((TextView) update.findViewById(R.id.title)).getText().toString());
        update.findViewById(R.id.no).performClick();
        // finish() alone makes isFinishing true, so this passes without the activity being
        // destroyed.
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateNowDownloadsAndHandsTheFileToTheInstaller() {
        server.releaseVersion(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        updateDialog().findViewById(R.id.yes).performClick();
        // Accepting the update shows a progress dialog while the package downloads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // the installer's intent, among the screens started (the storage permission request is one too)
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // Started intents are drained one by one, because the storage permission request also
            // starts an activity; only the ACTION_VIEW intent belongs to the installer.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        // The package goes to the installer through the app's FileProvider authority with the
        // package-archive MIME type, so the installer can read a file in the app's private
        // storage.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.telnenia.xningmedia.fileprovider", install[0].getData().getAuthority());
        // The downloaded file name ends with the version shown in the dialog, 1.1.
        assertTrue(install[0].getData().getPath().endsWith("xningmedia-1.1.apk"));
    }
}
