/*
 * Holds paging checks shared by the pull-to-refresh screen tests of this package and by
 * ShortVideoTest. Each check takes the pull-to-refresh view and an IntSupplier that counts what
 * the screen shows, so grids, lists and model lists all fit the same check.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;

import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

/** The paging of this package's pull-to-refresh lists (the looper's clock runs on: some pulls ask 2 s later). */
final class Paging {
    private Paging() {
    }

    /** A list of two pages, its first shown: a pull up that fails (server down) is asked again by the next one. */
    static void failedPageAskedAgain(StubServerRule server, PullToRefreshBase<?> v, IntSupplier shown, int all) {
        // Ui.failedPull makes a pull up fail against the server; the pull that follows must bring
        // the count up to all.
        Ui.failedPull(server, v);
        pull(v, true);
        awaitWithClock(() -> shown.getAsInt() == all);
    }

    /** All rows shown: a pull down while a pull up's request is out keeps its page, so its empty reply leaves the rows. */
    static void pullDownWhileUpIsOut(PullToRefreshBase<?> v, IntSupplier shown) {
        // Waiting for all replies first keeps a late reply from moving the baseline row and toast
        // counts taken next.
        waitFor(Ui::repliesDone);
        int rows = shown.getAsInt(), toasts = ShadowToast.shownToastCount();
        pull(v, true);
        pull(v, false);
        // Stops at the first new toast or row change; the assertion below then fails if the change
        // was to the rows.
        awaitWithClock(() -> ShadowToast.shownToastCount() > toasts || shown.getAsInt() != rows);
        assertEquals(rows, shown.getAsInt());
    }
}
