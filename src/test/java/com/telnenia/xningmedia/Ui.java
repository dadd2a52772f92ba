/*
 * Static helpers that drive Robolectric screens against the stub server. They run the main looper
 * while waiting for replies that arrive on OkHttp threads, start and host screens, read the
 * intents screens start, and tap views and list rows. Pull-to-refresh gestures are faked by
 * calling the listener directly. The paging helpers chain these: failedPull and pagesInOrder turn
 * the server down and up through StubServerRule and wait on repliesDone, so no reply from one step
 * lands in the next. Every wait ends in a JUnit failure rather than hanging.
 */
package com.telnenia.xningmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.utils.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/** The small helpers the screen tests share: waiting for the stub server's replies, screens, taps, texts, lists, toasts. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until cond holds (server replies arrive on OkHttp's threads), at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is wall-clock time because replies come from real threads. The looper runs
        // before each check so posted reply handlers get their turn, and a condition met after the
        // first run needs no sleep at all.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            pause();
        }
        fail("timed out waiting");
    }

    /** As waitFor, but the looper's clock moves on 20 ms a round (posted delays run out), at most 400 rounds (~8 s). */
    public static void awaitWithClock(BooleanSupplier done) {
        // done is checked before each round, so a condition that already holds costs nothing; the
        // clock moves only while it is false, and 400 rounds of 20 ms give at most 8 s of looper
        // time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause();
        }
        // The condition is evaluated once more, so a result that turned true in the last round
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, and only by exact text; if a toast with this text is
        // still the latest from earlier, the wait ends at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the latest toast, once the looper has run. */
    public static String toast() {
        // Toasts are posted to the main thread, so the looper runs before the text is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The seeded user 13800000001 (password abc12345) logged in, as LoginFragment stores it. */
    public static void login() {
        // The login is written straight into UserData, so neither a server call nor the login
        // screen is involved.
        UserData.setUserToken(RuntimeEnvironment.getApplication(), "token-13800000001");
        UserData.setUserName(RuntimeEnvironment.getApplication(), "13800000001");
        UserData.setUserNickName(RuntimeEnvironment.getApplication(), "兴宁小明");
    }

    /** The device's location: GPS on and the location permissions granted. */
    public static void locationOn() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // READ_PHONE_STATE is granted along with the two location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    }

    public static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    public static <T extends Activity> T start(Class<T> c) {
        return start(c, intent(c));
    }

    /** Starts the screen another screen asked for, with its intent. */
    public static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Hosts a fragment in a plain activity (as MainActivity hosts the bottom tabs). */
    public static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view is in the window when
        // this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    public static Fragment fragment(FragmentActivity a, int index) {
        // The index follows the order in which the fragment manager lists its fragments; an index
        // past the end throws.
        return a.getSupportFragmentManager().getFragments().get(index);
    }

    /** The screen the activity started last, its class checked. */
    public static Intent started(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check started
        // screens in the order they were started.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) fail("nothing started, expected " + expected.getSimpleName());
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * A tap on a view; the looper then runs. ButterKnife's click guard is a static flag set back by a posted task; a
     * task left over when an earlier test ended would keep it off, so it is set on first.
     */
    public static void click(View v) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // performClick runs the listener synchronously; the looper run afterwards carries out
        // whatever the listener posted, including the task that resets the click guard.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in row position (of the data rows). */
    public static String text(AbsListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    public static View row(AbsListView list, int position) {
        // Data position 0 is adapter position header; with one header row, data row 2 is adapter
        // row 3.
        int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        // A null convert view makes the adapter build a fresh row, not the one the list shows.
        return list.getAdapter().getView(position + header, null, list);
    }

    /** Rows the list shows (a pull-to-refresh list counts its header and footer). */
    public static int rowCount(AbsListView list) {
        ListAdapter a = list.getAdapter();
        // A list whose data has not arrived yet has no adapter and counts as empty.
        if (a == null) return 0;
        // A ListView with headers or footers wraps its adapter, and that count includes them: 12
        // adapter rows with one header and one footer give 10. Other AbsListViews report the
        // adapter count as it is.
        return list instanceof ListView ? a.getCount() - ((ListView) list).getHeaderViewsCount() - ((ListView) list).getFooterViewsCount() : a.getCount();
    }

    /** A tap on the row at position (as the list reports it, header included). */
    public static void tap(AbsListView list, int position) {
        // No row view is passed, and the position doubles as the id, so a listener reading either
        // one sees the same number.
        list.performItemClick(null, position, position);
    }

    /** The rows of a pull-to-refresh list (its adapter without the loading header and footer). */
    public static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        // The adapter is unwrapped only when the list has wrapped it for headers or footers;
        // otherwise it is returned as it is.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The user taps data row i of a pull-to-refresh list (its header counts as position 0). */
    public static void tapRow(PullToRefreshListView list, int i) {
        ListView v = list.getRefreshableView();
        // With one header, data row 0 is list position 1.
        tap(v, i + v.getHeaderViewsCount());
    }

    /** What a pull on a pull-to-refresh view calls: up = from the end (next page), down = from the start (reload). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pull(PullToRefreshBase<?> v, boolean up) {
        // The listener is read from the private field, so the refresh runs synchronously with no
        // gesture at all; the method chosen sets the direction.
        PullToRefreshBase.OnRefreshListener2 l = ReflectionHelpers.getField(v, "mOnRefreshListener2");
        if (up) l.onPullUpToRefresh(v);
        else l.onPullDownToRefresh(v);
    }

    /**
     * The paging of a pull-to-refresh list whose server holds more than two pages; shown counts the rows it shows, its
     * first page shown already. A pull up that fails (server down) is asked again by the next one; a second pull up
     * while the first's request is out moves no page, so the pull after them brings the third page. The looper's clock
     * runs on while it waits, for the screens that ask 2 s after the pull.
     */
    public static void pagesInOrder(StubServerRule server, PullToRefreshBase<?> v, IntSupplier shown, int pageSize) {
        // After this the first page is still the only one shown, and the failed page remains to be
        // asked.
        failedPull(server, v);
        // The first pull asks again for the page that failed; the second comes while that request
        // is out and must move no page.
        pull(v, true);
        pull(v, true);
        // With pageSize 10 the list must hold exactly 20 rows, and no reply callback may still be
        // running, before the third pull.
        awaitWithClock(() -> shown.getAsInt() == 2 * pageSize && repliesDone());
        pull(v, true);
        // Any row past 2 × pageSize shows that the third page arrived, however short it is.
        awaitWithClock(() -> shown.getAsInt() > 2 * pageSize);
    }

    /** A pull up while the server is down, its failure handled (a toast); the server is up again after it. */
    public static void failedPull(StubServerRule server, PullToRefreshBase<?> v) {
        // Counting toasts before the pull lets the wait tell the new failure toast from older
        // ones.
        int toasts = ShadowToast.shownToastCount();
        // Earlier requests must end first, or one of them could meet the server down in place of
        // this pull.
        waitFor(Ui::repliesDone);
        server.down(true);
        pull(v, true);
        // The wait covers both the failure toast and the end of the failing callback's thread, so
        // the server comes back up only once that request is fully handled.
        awaitWithClock(() -> ShadowToast.shownToastCount() > toasts && repliesDone());
        server.down(false);
    }

    /**
     * No reply callback runs on OkHttp's threads (each is named after its URL while it does): the screens clear their
     * "request out" flag there, just after handing the reply to the main thread.
     */
    public static boolean repliesDone() {
        // Every live thread in the JVM is scanned, so a call still running for any screen counts
        // as busy.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("OkHttp http")) return false;
        return true;
    }

    /** The user confirms the AlertDialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted.
        ShadowLooper.idleMainLooper();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** An object's private field (what a screen received from the server, what a player stand-in keeps). */
    public static <T> T field(Object o, String name) {
        // The field is read by reflection whatever its access, and its type is taken unchecked
        // from the caller's assignment.
        return ReflectionHelpers.getField(o, name);
    }
}
