/*
 * Robolectric tests of the my-courses screen and the server rules behind its three tabs: learning,
 * not started and finished. Each test first sets up the user's courses and progress by posting
 * straight to the server with buy, watch, read and delete, and only then opens the screen. open()
 * waits until every tab has either shown its rows or its empty image. tab, grid, shown and row
 * then read each tab's fragment view, so assertions compare course ids in the order the server
 * lists them.
 */
package org.talvono.tolearn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.MyCourseHasFinishFrgment;
import org.talvono.tolearn.fragment.MyCourseLearningFrgment;
import org.talvono.tolearn.fragment.MyCourseNotStartFrgment;
import org.talvono.tolearn.model.MyCourseInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyCourseTest extends AppTest {
    /** The seed's company whose required courses are 302 (due 2099-12-31) and 401 (overdue). */
    private static final String COMPANY = "华东能源集团";

    /** Opens my courses as the main screen does, with no extras, and waits for each tab's answer. */
    private static MyCourseActivity open() {
        // An empty intent, as the main screen sends; every tab loads for the signed-in user.
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class, new Intent()).setup().get();
        for (Class<?> type : asList(MyCourseLearningFrgment.class, MyCourseNotStartFrgment.class, MyCourseHasFinishFrgment.class)) {
            View tab = tab(my, type);
            // A tab has finished loading when its grid has rows or its empty image is showing; an
            // empty tab never fills its grid.
            await(() -> grid(tab).getCount() > 0 || tab.findViewById(R.id.fragment_my_course_no_img).getVisibility() == View.VISIBLE);
        }
        return my;
    }

    private static View tab(MyCourseActivity my, Class<?> type) {
        for (Fragment fragment : my.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // Fails the test if none of the screen's fragments is of the requested tab type.
        throw new AssertionError("no tab " + type);
    }

    private static GridView grid(View tab) {
        return (GridView) tab.findViewById(R.id.fragment_my_course_gv);
    }

    private static List<Integer> shown(View tab) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < grid(tab).getCount(); i++) {
            ids.add(((MyCourseInfoModel) grid(tab).getAdapter().getItem(i)).getCourseId());
        }
        return ids;
    }

    private static View row(View tab, int position) {
        return grid(tab).getAdapter().getView(position, null, grid(tab));
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click, such as showing a dialog or
        // starting a request, run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject as(JSONObject user, String key, int value) {
        // Every request carries the user's ID and Code from the signed-in user's JSON, plus one
        // key; each endpoint spells that key its own way.
        JSONObject body = new JSONObject();
        body.put("userId", user.getIntValue("ID"));
        body.put("code", user.getString("Code"));
        body.put(key, value);
        return body;
    }

    private static void buy(JSONObject user, int courseId) throws Exception {
        post("Course/InsertCourseUserInfo", as(user, "courseId", courseId));
    }

    private static void watch(JSONObject user, int courseId, int catalogId, int minutes) throws Exception {
        JSONObject body = as(user, "courseID", courseId);
        body.put("catalogID", catalogId);
        body.put("viewLong", minutes);
        post("Account/UpdateCatalogView", body);
    }

    private static void read(JSONObject user, int courseId, int catalogPdfId, int rest) throws Exception {
        JSONObject body = as(user, "coursePdfID", courseId);
        body.put("catalogPdfID", catalogPdfId);
        // Records study of one PDF catalog item, on page 1, with the given rest time.
        body.put("coursePdfRecordPage", 1);
        body.put("restStudyTime", rest);
        post("course/UpdateCatalogViewByPdf", body);
    }

    private static JSONObject delete(JSONObject user, int courseId) throws Exception {
        return post("course/delectMyCourse", as(user, "courseID", courseId));
    }

    /** The ids of the user's courses in a state, as the server lists them. */
    private static List<Integer> listed(JSONObject user, int learnType) throws Exception {
        // learnType 2 is the not-started list, as the delete tests show; the first ten courses are
        // read.
        JSONObject body = as(user, "learnType", learnType);
        body.put("pageNo", 1);
        body.put("pageSize", 10);
        return post("course/getMyCourse", body).getJSONObject("Info").getJSONArray("CourseList")
                .toJavaList(JSONObject.class).stream().map(c -> c.getIntValue("CourseId")).collect(Collectors.toList());
    }

    @Test
    public void eachTabListsItsCoursesAndARowOpensTheCourse() throws Exception {
        JSONObject user = signIn("13900010011");
        server.store.employ(user.getIntValue("ID"), COMPANY);
        buy(user, 301);
        // One minute on chapter 3011 is enough to move course 301 from not started to learning.
        watch(user, 301, 3011, 1);
        MyCourseActivity my = open();
        View learning = tab(my, MyCourseLearningFrgment.class), notStarted = tab(my, MyCourseNotStartFrgment.class);
        View finished = tab(my, MyCourseHasFinishFrgment.class);
        assertEquals(asList(301), shown(learning));
        // Required courses that were never chosen still appear under not started, in id order.
        assertEquals(asList(302, 401), shown(notStarted));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.fragment_my_course_no_img).getVisibility());
        assertEquals(View.GONE, grid(finished).getVisibility());

        View chosen = row(learning, 0), due = row(notStarted, 0), overdue = row(notStarted, 1);
        assertEquals("安全生产基础", text(chosen, R.id.item_my_course_name_tv));
        // Chosen courses can be deleted; required ones show the must-do mark and have no delete
        // button.
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.item_my_course_delect_img).getVisibility());
        assertEquals(View.GONE, chosen.findViewById(R.id.item_my_course_ismust_img).getVisibility());
        for (View required : asList(due, overdue)) {
            assertEquals(View.GONE, required.findViewById(R.id.item_my_course_delect_img).getVisibility());
            assertEquals(View.VISIBLE, required.findViewById(R.id.item_my_course_ismust_img).getVisibility());
        }
        TextView dueTime = due.findViewById(R.id.item_my_course_next_time_tv);
        TextView overdueTime = overdue.findViewById(R.id.item_my_course_next_time_tv);
        assertEquals("2099-12-31 前完成", dueTime.getText().toString());
        // A deadline still ahead is shown in green, while an overdue one is shown in grey.
        assertEquals(my.getResources().getColor(R.color.text_green), dueTime.getCurrentTextColor());
        assertEquals(my.getResources().getColor(R.color.text_grey_3), overdueTime.getCurrentTextColor());

        tap(due, R.id.item_my_course_btn_ll);
        Intent video = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), video.getComponent().getClassName());
        // The row's button opens the course as a video or as a PDF by its kind: 302 is a video and
        // 401 a PDF.
        assertEquals(302, video.getIntExtra("CourseID", 0));
        tap(overdue, R.id.item_my_course_btn_ll);
        Intent pdf = nextStarted();
        assertEquals(PdfPlayActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(401, pdf.getIntExtra("CourseID", 0));
    }

    @Test
    public void aConfirmedDeleteTakesTheRowAndTheCourseOff() throws Exception {
        JSONObject user = signIn("13900010021");
        buy(user, 301);
        buy(user, 402);
        View notStarted = tab(open(), MyCourseNotStartFrgment.class);
        assertEquals(asList(301, 402), shown(notStarted));

        tap(row(notStarted, 0), R.id.item_my_course_delect_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此条记录?", text(dialog.findViewById(android.R.id.content), R.id.dialog_text));
        // Cancelling the dialog leaves both courses on the server.
        tap(dialog.findViewById(android.R.id.content), R.id.dialog_cancel);
        assertEquals(asList(301, 402), listed(user, 2));

        tap(row(notStarted, 0), R.id.item_my_course_delect_img);
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_ok);
        // Once confirmed, the row goes only after the server answers, so the test waits for it.
        await(() -> shown(notStarted).equals(asList(402)));
        assertEquals(asList(402), listed(user, 2));

        // Taken off elsewhere meanwhile: the server refuses, and its message is toasted.
        delete(user, 402);
        tap(row(notStarted, 0), R.id.item_my_course_delect_img);
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_ok);
        awaitToast("该课程不在我的课程中");
        assertEquals(asList(402), shown(notStarted));
    }

    @Test
    public void aCourseIsLearningNotStartedOrFinishedByTheUsersProgress() throws Exception {
        JSONObject user = signIn("13900010031");
        server.store.employ(user.getIntValue("ID"), COMPANY);
        // Progress is kept only for chosen courses, so the required ones are chosen too.
        for (int id : new int[]{301, 302, 303, 401, 402}) buy(user, id);
        watch(user, 301, 3011, 3);     // one chapter of two watched to its end
        watch(user, 302, 3021, 4);     // required, its only chapter watched to its end
        read(user, 401, 4011, 0);      // required, one item of three studied
        read(user, 402, 4021, 0);
        read(user, 402, 4022, 0);      // every item studied
        MyCourseActivity my = open();  // 303: its only chapter has no video to watch
        // A course with some but not all items done is learning; one with every item done is
        // finished; 303 stays not started because nothing in it could be watched.
        assertEquals(asList(301, 401), shown(tab(my, MyCourseLearningFrgment.class)));
        assertEquals(asList(303), shown(tab(my, MyCourseNotStartFrgment.class)));
        assertEquals(asList(302, 402), shown(tab(my, MyCourseHasFinishFrgment.class)));
    }

    @Test
    public void aRequiredCourseCannotBeDeletedEvenWhenChosen() throws Exception {
        JSONObject user = signIn("13900010041");
        server.store.employ(user.getIntValue("ID"), COMPANY);
        buy(user, 302);
        JSONObject answer = delete(user, 302);
        assertFalse(answer.getBooleanValue("Msg"));
        assertEquals("必修课程不能删除", answer.getString("Message"));
        // Although it was chosen, 302 stays in place, so being required outweighs being chosen.
        assertEquals(asList(302, 401), listed(user, 2));
    }

    @Test
    public void loggedOutTheServerAsksToLogIn() {
        Robolectric.buildActivity(MyCourseActivity.class, new Intent()).setup();
        // With no user signed in, the server's refusal appears as a toast asking to log in.
        awaitToast("请先登录");
    }
}
