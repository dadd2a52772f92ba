/*
 * Robolectric tests of the education section against the stub server. They cover the home screen's
 * banner, list and six icons, then each screen an icon opens, built from the very intent the home
 * started. Lists are waited on with awaitWithClock, since the screens' requests need real time and
 * their posted delays need looper time. The paging tests run Ui.pagesInOrder and the Paging
 * helpers on the pull-to-refresh views, with pages of 10.
 */
package com.telnenia.xningmedia.module.index.activity;

import static com.telnenia.xningmedia.Ui.awaitWithClock;
import static com.telnenia.xningmedia.Ui.fragment;
import static com.telnenia.xningmedia.Ui.pull;
import static com.telnenia.xningmedia.Ui.rowCount;
import static com.telnenia.xningmedia.Ui.started;
import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.index.fragment.EducationFragment;
import com.telnenia.xningmedia.module.me.activity.WebEduViewActivity;
import com.telnenia.xningmedia.utils.ApiUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class EducationTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private static WisdomEducationActivity home() {
        WisdomEducationActivity a = Robolectric.buildActivity(WisdomEducationActivity.class).setup().get();
        // The home screen counts as ready once its list shows six rows from the server.
        awaitWithClock(() -> rowCount(a.listView) == 6);
        return a;
    }

    /** The screen the home's icon opens, started with the intent the icon gives. */
    private static <T extends android.app.Activity> T icon(WisdomEducationActivity home, int position, Class<T> screen) {
        // The position serves as both position and id. started then takes the intent and checks
        // its class, and the screen is built from that same intent.
        home.sodukuGridView.performItemClick(null, position, position);
        return Robolectric.buildActivity(screen, started(home, screen)).setup().get();
    }

    private static String text(AbsListView list, int position, int id) {
        // Unlike Ui.text, the position here is the adapter's own, header rows included.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static ListView list(View root) {
        // R.id.listView is a pull-to-refresh wrapper; its inner ListView holds the adapter.
        return ((PullToRefreshListView) root.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void homeShowsBannerAndListAndItsSixIconsOpenTheirScreens() {
        WisdomEducationActivity a = home();
        // The banner's first child is its ViewPager, which has two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) a.banner).getChildAt(0)).getAdapter().getCount());
        assertEquals("兴宁区第一实验小学举行秋季运动会", text(a.listView, 0, R.id.title));
        Class<?>[] screens = {OnlineEducationActivity.class, EduNewsTabActivity.class, EduNewsTabActivity.class,
                ArtTrainingActivity.class, FamousSchoolAndTeacherActivity.class, SpecialEducationActivity.class};
        for (int i = 0; i < 6; i++) {
            a.sodukuGridView.performItemClick(null, i, i);
            Intent intent = started(a, screens[i]);
            // Icons 1 and 2 open the same screen, and only the type extra tells them apart: 2 for
            // icon 1, 1 for icon 2.
            if (i == 1 || i == 2) assertEquals(i == 1 ? 2 : 1, intent.getIntExtra("type", 0));
        }
        a.listView.performItemClick(null, 0, 0);
        Intent web = started(a, WebEduViewActivity.class);
        // The access_token part is empty because this test logs no one in.
        assertEquals(ApiUrl.H5_EDUCATION + "id=1&access_token=", web.getStringExtra("url"));
        assertEquals(1, web.getIntExtra("id", 0));
    }

    @Test
    public void onlineEducationSubjectsOpenTheirCoursesAndACourseItsPage() {
        OnlineEducationActivity a = icon(home(), 0, OnlineEducationActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("高中", tabs.getTabAt(2).getText().toString());
        ListView subjects = list(fragment(a, 0).getView());
        // Three data rows, since rowCount leaves out the header.
        awaitWithClock(() -> rowCount(subjects) == 3);
        subjects.performItemClick(null, 2, 2);  // header row first
        Intent i = started(a, OnlineEducationListActivity.class);
        assertEquals("小学数学", i.getStringExtra("title"));
        OnlineEducationListActivity courses = Robolectric.buildActivity(OnlineEducationListActivity.class, i).setup().get();
        // The course list is a GridView, so rowCount takes its adapter count unchanged.
        awaitWithClock(() -> rowCount(courses.gridView) == 2);
        assertEquals("小学数学 第1课", text(courses.gridView, 0, R.id.title));
        courses.gridView.performItemClick(null, 0, 0);
        assertEquals(ApiUrl.H5_EducationPushDetails + "id=4&access_token=", started(courses, WebEduViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void educationNewsTabsShowBannerListAndPageOn() throws Exception {
        EduNewsTabActivity a = icon(home(), 1, EduNewsTabActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tabs come from the server, so their count is waited on before any title is read.
        awaitWithClock(() -> tabs.getTabCount() == 2);
        assertEquals("教育要闻", tabs.getTabAt(0).getText().toString());
        View page = fragment(a, 0).getView();
        ListView news = page.findViewById(R.id.listView);
        awaitWithClock(() -> rowCount(news) == 4);
        assertEquals(1, ((ViewPager) ((ViewGroup) page.findViewById(R.id.bn_education)).getChildAt(0)).getAdapter().getCount());
        // A pull up on the page's scroll view asks for a second page, which this list does not
        // have on the server.
        pull((PullToRefreshBase) page.findViewById(R.id.scrollView), true);
        awaitWithClock(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The end-of-data reply leaves the four rows in place.
        assertEquals(4, rowCount(news));
        news.performItemClick(null, 1, 1);
        assertEquals("兴宁区教师招聘考试公告发布", started(a, WebEduViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void educationColumnPagesInOrderAndIsPageOneAgainAfterADetail() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The fragment is hosted the way Ui.host does it, but the controller is kept so the
        // activity can be paused and resumed later.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EducationFragment(9, "")).commitNow();
        ListView list = c.get().findViewById(R.id.listView); // column 9 holds 22 items
        // This is the first page: 10 of the column's 22 items.
        awaitWithClock(() -> rowCount(list) == 10);
        Ui.pagesInOrder(server, (PullToRefreshBase) c.get().findViewById(R.id.scrollView), () -> rowCount(list), 10);
        // 22 = 10 + 10 + 2: page two arrives only once despite the failed and the repeated pull,
        // then comes the two-item third page.
        assertEquals(22, rowCount(list));
        c.pause().resume(); // back from a detail screen
        // The reload shows as the count leaving 22, and the count must then be back to the first
        // page's 10.
        awaitWithClock(() -> rowCount(list) != 22);
        assertEquals(10, rowCount(list));
    }

    @Test
    public void talentTrainingListsItsOwnColumn() {
        // ArtTrainingActivity is assigned to a SpecialEducationActivity variable, so it is that
        // class or a subclass and has its listView.
        SpecialEducationActivity a = icon(home(), 3, ArtTrainingActivity.class);
        assertEquals("才艺培训", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // rowCount gives three data rows, while the text below is read at adapter position 1,
        // header included.
        awaitWithClock(() -> rowCount(a.listView.getRefreshableView()) == 3);
        assertEquals("少儿书法培训班招生", text(a.listView.getRefreshableView(), 1, R.id.tv_title));
    }

    @Test
    public void famousTeachersAndSchoolsAndSpecialEducationWithPaging() throws Exception {
        WisdomEducationActivity home = home();
        FamousSchoolAndTeacherActivity f = icon(home, 4, FamousSchoolAndTeacherActivity.class);
        // Both tabs' fragments exist as soon as the screen is set up, so both lists are waited on
        // together.
        ListView teachers = list(fragment(f, 0).getView()), schools = list(fragment(f, 1).getView());
        awaitWithClock(() -> rowCount(teachers) == 3 && rowCount(schools) == 2);
        assertEquals("小学语文特级教师", text(teachers, 1, R.id.tv_professional));
        assertEquals("2026-10-20   浏览量:310", text(schools, 1, R.id.time));
        teachers.performItemClick(null, 1, 1);
        // The first teacher row opens the famous-teacher detail page for id 1.
        assertEquals(ApiUrl.H5_EDU_FAMOUSDETAIL + "id=1&access_token=", started(f, WebEduViewActivity.class).getStringExtra("url"));

        SpecialEducationActivity s = icon(home, 5, SpecialEducationActivity.class);
        // Opened from the same home screen, special education pages in tens, so one pull up takes
        // 10 rows to 20.
        awaitWithClock(() -> rowCount(s.listView.getRefreshableView()) == 10);
        pull(s.listView, true);
        awaitWithClock(() -> rowCount(s.listView.getRefreshableView()) == 20);
    }

    @Test
    public void specialEducationPagesInOrderAndKeepsItsPageOnAPullDownWhileOneIsAsked() {
        SpecialEducationActivity s = Robolectric.buildActivity(SpecialEducationActivity.class).setup().get();
        // Counts data rows through the unwrapped adapter, so headers and footers never count.
        IntSupplier shown = () -> Ui.rows(s.listView).getCount();
        // waitFor runs the looper without moving its clock; the first page needs no delayed task.
        waitFor(() -> shown.getAsInt() == 10);
        Ui.pagesInOrder(server, s.listView, shown, 10);
        // 21 = 10 + 10 + 1, the third page holding a single item.
        assertEquals(21, shown.getAsInt());
        // This runs with all three pages already shown.
        Paging.pullDownWhileUpIsOut(s.listView, shown);
    }
}
