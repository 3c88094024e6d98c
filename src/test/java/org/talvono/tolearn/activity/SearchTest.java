/*
 * Robolectric tests of the search screen run against the test server's data. Each test signs in,
 * opens SearchActivity and types a keyword. The search helper then waits until the content frame
 * holds the all-results fragment and shows the expected count. The helpers share no state beyond
 * the activity passed in. Lists must be looked up after search returns, because they live in
 * whichever fragment currently fills the content frame.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.SearchAllContentFragment;
import org.talvono.tolearn.fragment.SearchTeacherFragment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /** The search screen, started as its caller will start it. */
    private static SearchActivity open() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // first page fragment exist before the test types.
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(app(), SearchActivity.class)).setup().get();
    }

    private static Fragment page(SearchActivity search) {
        // The results page and the full teacher or course pages replace one another in this frame,
        // so tests look the fragment up each time instead of keeping a reference.
        return search.getSupportFragmentManager().findFragmentById(R.id.act_search_content_fl);
    }

    /** Types keyword and waits for the results page to show count results. */
    private static void search(SearchActivity search, String keyword, int count) {
        type(search, R.id.act_search_keyword_edt, keyword);
        // All three checks are needed: the fragment type, an inflated view, and the count label.
        // Checking the count keeps an earlier search's page from passing; for example, count 2
        // waits for the label "共搜索到2条信息".
        await(() -> page(search) instanceof SearchAllContentFragment && page(search).getView() != null
                && text(search.getWindow().getDecorView(), R.id.frag_search_all_num_tv).equals("共搜索到" + count + "条信息"));
    }

    private static ListView list(SearchActivity search, int id) {
        // The id is resolved from the activity, so it must belong to the page currently shown.
        return search.findViewById(id);
    }

    /** The rows of a list, without its footer. */
    private static int rows(ListView list) {
        // getCount() includes the footer row. For example, three data rows plus one footer gives 4
        // - 1 = 3.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** What the list's footer says of loading more. */
    private static String footer(ListView list) {
        // The footer is the adapter's last position. Its view is built fresh, with no view to
        // reuse, and cast to TextView, so this only works while the footer is a TextView.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    private static String name(ListView list, int position, int id) {
        // The row view comes from the adapter, not from the list's children, so it can be read
        // even if the row was never laid out.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void typingSearchesAndTheResultsOpenTheTeacherAndTheCourse() throws Exception {
        // signIn answers the user's JSON; its ID is expected as the uid in the teacher detail
        // address.
        JSONObject user = signIn("13900000901");
        SearchActivity search = open();
        search(search, "王强", 2);
        ListView teachers = list(search, R.id.frag_search_all_teacher_lv);
        ListView courses = list(search, R.id.frag_search_all_course_lv);
        assertEquals("王强", name(teachers, 0, R.id.item_search_teacher_name_tv));
        assertEquals("安全生产法规解读", name(courses, 0, R.id.item_search_course_name_tv));
        teachers.performItemClick(null, 0, 0);
        // A teacher row starts a web screen whose webUrl is WebHead, then the teacher detail path
        // with the teacher's id, then the signed-in user's ID as uid.
        assertEquals(HttpUrlConstant.WebHead + "teacher/teacherdetail/801?uid=" + user.getIntValue("ID"),
                nextStarted().getStringExtra("webUrl"));
        // A course row of this kind starts the PDF player, with the course id as the CourseID
        // extra.
        courses.performItemClick(null, 0, 0);
        Intent pdf = nextStarted();
        assertEquals(PdfPlayActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(401, pdf.getIntExtra("CourseID", 0));

        // the course list's footer opens the course page, whose video course opens the player
        search(search, "安全检查", 1);
        courses = list(search, R.id.frag_search_all_course_lv);
        // Position rows(courses) is the footer, one past the last data row; clicking it switches
        // the frame to the full course page.
        courses.performItemClick(null, rows(courses), 0);
        // The page switch is posted to the main looper, so it must run before the new list id can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        ListView all = list(search, R.id.frag_search_course_lv);
        assertEquals("安全检查实务", name(all, 0, R.id.item_search_course_name_tv));
        all.performItemClick(null, 0, 0);
        Intent video = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), video.getComponent().getClassName());
        // A video course opens DemanVideoActivity instead of the PDF player, again with its id as
        // CourseID.
        assertEquals(321, video.getIntExtra("CourseID", 0));
    }

    @Test
    public void theResultsPageShowsAtMostThreeTeachersAndFiveCourses() throws Exception {
        signIn("13900000902");
        SearchActivity search = open();
        // 11 teachers' names hold 王, and three courses are taught by one of them
        search(search, "王", 6);
        // Only three teachers appear although more match. The label counts the rows shown: 3
        // teachers + 3 courses = 6.
        assertEquals(3, rows(list(search, R.id.frag_search_all_teacher_lv)));
        assertEquals(3, rows(list(search, R.id.frag_search_all_course_lv)));
        // six courses are about 安全, and no teacher
        search(search, "安全", 5);
        // Six courses match but five rows show, and the label says 5 (0 teachers + 5 courses).
        assertEquals(5, rows(list(search, R.id.frag_search_all_course_lv)));
        // With no teacher found, the teacher list is GONE. Compare INVISIBLE after clearing the
        // box, in the test below.
        assertEquals(View.GONE, search.findViewById(R.id.frag_search_all_teacher_lv).getVisibility());
    }

    @Test
    public void theTeacherPageLoadsMoreUntilTheEnd() throws Exception {
        signIn("13900000903");
        SearchActivity search = open();
        search(search, "王", 6);
        ListView few = list(search, R.id.frag_search_all_teacher_lv);
        // Clicking the teacher footer, at index rows(few), opens the full teacher page.
        few.performItemClick(null, rows(few), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(search) instanceof SearchTeacherFragment);
        ListView teachers = list(search, R.id.frag_search_teacher_lv);
        // The first page brings 10 rows. The label shows what is loaded so far, not all matches.
        assertEquals(10, rows(teachers));
        assertEquals("共搜索到10条信息", text(search.getWindow().getDecorView(), R.id.frag_search_teacher_num_tv));
        // at the last row the next page comes in; at its last row an empty page ends the list
        teachers.setSelection(rows(teachers) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> rows(teachers) == 11);
        // The one extra teacher arrives at index 10.
        assertEquals("王涛", name(teachers, 10, R.id.item_search_teacher_name_tv));
        teachers.setSelection(rows(teachers) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> footer(teachers).equals("上拉加载更多"));
        // A further scroll after the empty page must neither add rows nor change the footer, which
        // shows loading has stopped at 11.
        teachers.setSelection(rows(teachers) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("上拉加载更多", footer(teachers));
        assertEquals(11, rows(teachers));
        // The label follows the loaded count, now 11.
        assertEquals("共搜索到11条信息", text(search.getWindow().getDecorView(), R.id.frag_search_teacher_num_tv));
    }

    @Test
    public void aSearchThatFindsNothingShowsTheNothingPage() throws Exception {
        signIn("13900000904");
        SearchActivity search = open();
        search(search, "没有这个", 0);
        View root = search.getWindow().getDecorView();
        // Zero results show the nothing block and hide the content block.
        assertEquals(View.VISIBLE, root.findViewById(R.id.frag_search_all_nothing_ll).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.frag_search_all_content_ll).getVisibility());
        // Visibility is reset on every answer: a hit hides the nothing block again, and the next
        // miss shows it again.
        search(search, "张伟", 2);
        assertEquals(View.GONE, root.findViewById(R.id.frag_search_all_nothing_ll).getVisibility());
        search(search, "还是没有", 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.frag_search_all_nothing_ll).getVisibility());
        // clearing the box empties the results shown
        search(search, "张伟", 2);
        // The delete image clears the box and the shown results. The label falls back to 0, and
        // the teacher list goes INVISIBLE rather than GONE.
        click(search, R.id.act_search_del_img);
        assertEquals("", text(root, R.id.act_search_keyword_edt));
        assertEquals("共搜索到0条信息", text(root, R.id.frag_search_all_num_tv));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.frag_search_all_teacher_lv).getVisibility());
    }

    @Test
    public void aFailedSearchIsToasted() {
        // IP is a shared static. It is restored in finally so a failed wait does not leave later
        // tests pointed at the closed port.
        String api = HttpUrlConstant.IP;
        HttpUrlConstant.IP = "http://127.0.0.1:1/api/"; // nothing listens there
        try {
            SearchActivity search = open();
            type(search, R.id.act_search_keyword_edt, "王强");
            // No sign-in is needed; the toast comes from the connection failing.
            awaitToast("搜索失败");
        } finally {
            HttpUrlConstant.IP = api;
        }
    }

    @Test
    public void aSearchAnsweredWhileTheAppIsAwayShowsOnReturn() throws Exception {
        signIn("13900022002");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app(), SearchActivity.class)).setup();
        SearchActivity search = controller.get();
        // Typing, pause, state save and stop all run while the store's monitor is held. So the
        // screen has already saved its state and stopped when the search is answered.
        synchronized (server.store) { // the answer comes once the screen has been left
            type(search, R.id.act_search_keyword_edt, "王强");
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        // The results fragment is put in place even while the screen is stopped.
        await(() -> page(search) instanceof SearchAllContentFragment);
        controller.start().resume();
        // Once started and resumed, the answer's count shows.
        assertEquals("共搜索到2条信息", text(search.getWindow().getDecorView(), R.id.frag_search_all_num_tv));
    }
}
