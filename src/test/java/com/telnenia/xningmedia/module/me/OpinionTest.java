/*
 * Logs in and opens the feedback list, then checks the two stub entries and that each row's answer
 * view follows its own entry when row views are recycled. It then opens the release screen from
 * the list's right icon and submits new feedback. The submission passes through the empty-text
 * check, the success toast and a confirm dialog whose yes button closes the screen.
 */
package com.telnenia.xningmedia.module.me;

import static com.telnenia.xningmedia.Ui.click;
import static com.telnenia.xningmedia.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.me.activity.OpinionListActivity;
import com.telnenia.xningmedia.module.me.activity.OpinionReleaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheUsersFeedbackAndSubmitsNew() {
        Ui.login();
        OpinionListActivity list = Ui.start(OpinionListActivity.class);
        ListAdapter rows = Ui.rows(list.findViewById(R.id.listView));
        Ui.waitFor(() -> rows.getCount() == 2);
        // newest first; a row view reused for another entry shows or hides the answer as that entry has it
        View open = rows.getView(0, null, null), answered = rows.getView(1, null, null);
        assertEquals("感谢您的建议，我们会持续更新本地新闻", Ui.text(answered, R.id.tv_answer));
        // Row 0 drawn into row 1's view must set tv_answer to GONE, and row 1 drawn into row 0's
        // view must set it back to VISIBLE.
        assertEquals(View.GONE, rows.getView(0, answered, null).findViewById(R.id.tv_answer).getVisibility());
        assertEquals(View.VISIBLE, rows.getView(1, open, null).findViewById(R.id.tv_answer).getVisibility());

        click(list.getWindow().getDecorView(), R.id.iv_right);
        // The intent the list fired is used to start OpinionReleaseActivity, so the release screen
        // gets the same extras.
        OpinionReleaseActivity release = Ui.start(OpinionReleaseActivity.class, Ui.started(list, OpinionReleaseActivity.class));
        View v = release.getWindow().getDecorView();
        // Submitting with et_title empty shows the prompt toast, which is checked at once without
        // waiting.
        click(v, R.id.tv_submit);
        assertEquals("请输入您想说的话", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_title, "希望增加天气提醒");
        click(v, R.id.tv_submit);
        Ui.waitForToast("已反馈意见");
        Dialog done = Ui.dialog();
        assertTrue(done.isShowing());
        // Tapping the dialog's yes button finishes the release screen.
        done.findViewById(R.id.yes).performClick();
        assertTrue(release.isFinishing());
    }
}
