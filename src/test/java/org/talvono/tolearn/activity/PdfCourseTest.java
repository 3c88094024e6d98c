/*
 * Exercises the PDF course screen against the test server. It covers downloading and caching the
 * document, choosing catalogue items, the study-time countdown and its reports, buying,
 * favouriting, reviews, a denied storage permission and recreation. Screens open through build or
 * start, which record each controller in the shared screens list so closeScreens can tear them
 * down after every test. Server state is seeded and read back through post, with bodies from as
 * that carry the user's ID and code, or nothing when logged out. Some tests sleep on the real
 * clock because the screen's timer does not run on Robolectric's looper.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.model.PdfItemInfoModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfCourseTest extends AppTest {
    private static final List<ActivityController<PdfPlayActivity>> screens = new ArrayList<>();

    /** Closes the screens a test opened, so that no timer of theirs ticks into the next test. */
    @After
    public void closeScreens() {
        // Runs pause, stop and destroy in that order, reversing the lifecycle that setup brought
        // each controller through.
        for (ActivityController<PdfPlayActivity> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    /** Opens a PDF course as its callers do. */
    private static ActivityController<PdfPlayActivity> build(int courseId) {
        // The course id is the only extra passed, under the name CourseID.
        Intent intent = new Intent(app(), PdfPlayActivity.class).putExtra("CourseID", courseId);
        ActivityController<PdfPlayActivity> controller =
                Robolectric.buildActivity(PdfPlayActivity.class, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Opens a PDF course as its callers do, and waits for its document to show. */
    private static ActivityController<PdfPlayActivity> start(int courseId) {
        // Granting storage read up front keeps the permission request out of the way here; the
        // denied path is tested separately and uses build directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PdfPlayActivity> controller = build(courseId);
        PdfPlayActivity pdf = controller.get();
        // The loading layout going GONE is taken as the sign that the document has shown.
        await(() -> pdf.loadingLl.getVisibility() == View.GONE);
        return controller;
    }

    private static PdfPlayActivity open(int courseId) {
        return start(courseId).get();
    }

    /** A view of the screen or of its bars and menu over the document. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(PdfPlayActivity pdf, int id) {
        // The activity's own window is checked first; the bars and menu sit in separate windows,
        // so otherwise each root the shadow window manager holds is searched in turn and the first
        // match wins.
        if (pdf.findViewById(id) != null) return (T) pdf.findViewById(id);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(pdf.getWindowManager())).getViews()) {
            View view = root.findViewById(id);
            if (view != null) return (T) view;
        }
        // A missing id fails the test here instead of handing null to the caller.
        throw new AssertionError("no view " + id);
    }

    private static String shown(PdfPlayActivity pdf, int id) {
        return text(find(pdf, id), id);
    }

    /** The seconds the bottom bar shows as left, "mm:ss". */
    private static int restShown(PdfPlayActivity pdf) {
        // The label starts empty, so this waits for text first; then "14:57", for example, gives
        // 14 * 60 + 57 = 897 seconds.
        await(() -> !shown(pdf, R.id.pdf_paly_bottom_popupwindow_time_tv).isEmpty());
        String[] t = shown(pdf, R.id.pdf_paly_bottom_popupwindow_time_tv).split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    /** The title bar's menu: only favourite, for a PDF course. */
    private static View menu(PdfPlayActivity pdf) {
        ((ToggleButton) find(pdf, R.id.activity_deman_video_right_img)).setChecked(true);
        // Checking the toggle opens the popup, and the application's latest popup window is taken
        // to be that menu.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Follow and share are hidden for a PDF course, which leaves favourite as the only action
        // the tests use.
        assertEquals(View.GONE, menu.findViewById(R.id.play_pop_ll_guanzhu).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.play_pop_ll_share).getVisibility());
        return menu;
    }

    private static View catalogueRow(PdfPlayActivity pdf, int position) {
        ListView list = find(pdf, R.id.fragment_pdflist_lv);
        // Builds the row fresh from the adapter with no recycled view, so it reflects the
        // adapter's current data even for a row not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static JSONObject as(JSONObject user) {
        JSONObject body = new JSONObject();
        // A null user gives an empty body, which is how the logged-out calls are made.
        if (user != null) {
            body.put("userId", user.getIntValue("ID"));
            body.put("code", user.getString("Code"));
        }
        return body;
    }

    /** The course as the server tells it to user (null: logged out). */
    private static JSONObject course(JSONObject user, int courseId) throws Exception {
        JSONObject body = as(user);
        body.put("courseId", courseId);
        // Only the Info object of the reply is kept; callers read CatalogInfos, IsXk and
        // IsFavorite from it.
        return post("course/GetCatalogByPdf", body).getJSONObject("Info");
    }

    private static JSONObject item(JSONObject user, int courseId, int position) {
        // The checked exception is wrapped so that item can be called inside the lambdas passed to
        // await.
        try {
            return course(user, courseId).getJSONArray("CatalogInfos").getJSONObject(position);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean playing(PdfPlayActivity pdf, int position) {
        TextView name = catalogueRow(pdf, position).findViewById(R.id.fragment_pdflist_name_tv);
        // A row counts as the one playing when its name is drawn in the seekbar_back1 colour.
        return name.getCurrentTextColor() == app().getResources().getColor(R.color.seekbar_back1);
    }

    private static void buy(JSONObject user, int courseId) throws Exception {
        JSONObject body = as(user);
        body.put("courseId", courseId);
        post("Course/InsertCourseUserInfo", body);
    }

    /**
     * Tests use this to seed where the last reading stopped: course and catalogue item ids, the
     * page reached and the seconds of study left.
     */
    private static void report(JSONObject user, int courseId, int catalogId, int page, int rest) throws Exception {
        JSONObject body = as(user);
        body.put("coursePdfID", courseId);
        body.put("catalogPdfID", catalogId);
        body.put("coursePdfRecordPage", page);
        body.put("restStudyTime", rest);
        post("course/UpdateCatalogViewByPdf", body);
    }

    private static void comment(JSONObject user, int courseId, int score, String text) throws Exception {
        JSONObject body = as(user);
        body.put("courseID", courseId);
        body.put("score", score);
        body.put("comment", text);
        post("Course/InsertCourseComment", body);
    }

    private static void settle() throws InterruptedException {
        // A fixed sleep on the real clock gives background work time to post its results; the
        // await that follows has a condition that always holds, and is there only for whatever
        // processing await does before checking it.
        Thread.sleep(300);
        await(() -> true);
    }

    @Test
    public void readTheCourseAsTheServerDescribesIt() throws Exception {
        JSONObject user = signIn("13900004011");
        // Buying, favouriting and a four-star empty comment are seeded first, so the screen must
        // open in the bought state, show the favourited label and rate the course 4.
        buy(user, 402);
        JSONObject mark = as(user);
        mark.put("favoriteType", 1);
        mark.put("favoriteID", 402);
        post("Account/InsertPaFavorite", mark);
        comment(user, 402, 4, "");
        PdfPlayActivity pdf = open(402);
        assertEquals("第一节 仪容仪表", shown(pdf, R.id.deman_course_name_tv));
        assertEquals(4, pdf.pdfView.getPageCount());
        assertEquals("1 / 4", shown(pdf, R.id.pdf_play_bottom_poipupwindow_num_tv));
        SeekBar pages = find(pdf, R.id.pdf_play_bottom_poipupwindow_seekbar);
        assertEquals(4, pages.getMax());
        assertEquals(1, pages.getProgress());
        // The download is cached under .1Dtest in the files directory, with a name built from the
        // course id and the catalogue item id, here 402 and 4021.
        assertTrue(new File(pdf.getFilesDir(), ".1Dtest/pdf_402_4021.pdf").exists());
        assertEquals(View.VISIBLE, pdf.hasChooseTv.getVisibility());
        assertEquals(View.GONE, pdf.unChooseTv.getVisibility());
        assertEquals("职场礼仪", shown(pdf, R.id.fragment_pdfdetail_pdf_name_tv));
        assertEquals("1人学习过", shown(pdf, R.id.fragment_pdfdetail_pdf_learn_num_tv));
        assertEquals("刘芳讲师", shown(pdf, R.id.fragment_pdfdetail_pdf_teather_name_tv));
        assertEquals("授课讲师-刘芳", shown(pdf, R.id.fragment_pdfdetail_pdf_teacher_name_tv1));
        assertEquals("培训师", shown(pdf, R.id.fragment_pdfdetail_pdf_teacher_type_tv));
        assertEquals(4, ((RatingBar) find(pdf, R.id.fragment_pdfdetail_pdf_evaluation_ratingbar)).getProgress());
        View menu = menu(pdf);
        assertEquals("已收藏", text(menu, R.id.collect_tv));
        // A second favourite is refused with a toast, since the server already holds it.
        menu.findViewById(R.id.play_pop_ll_collect).performClick();
        assertEquals("该课程已添加收藏,无需重复添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseAnotherItemOfTheCatalogue() {
        PdfPlayActivity pdf = open(401);
        assertEquals("导读", shown(pdf, R.id.deman_course_name_tv));
        ListView list = find(pdf, R.id.fragment_pdflist_lv);
        // Position 2 is the third catalogue item; the wait covers both the new title and the page
        // count of the newly loaded document.
        list.performItemClick(null, 2, 2);
        await(() -> "第二章 责任与处罚".equals(shown(pdf, R.id.deman_course_name_tv))
                && pdf.pdfView.getPageCount() == 4);
        await(() -> "1 / 4".equals(shown(pdf, R.id.pdf_play_bottom_poipupwindow_num_tv)));
        assertTrue(playing(pdf, 2));
        assertFalse(playing(pdf, 0));
        // Item 0 of course 401 has only 3 seconds, so waiting for more than 3 skips any value left
        // from it before the new item's time shows.
        await(() -> restShown(pdf) > 3);
        int rest = restShown(pdf);
        // The countdown is expected to start near 900 seconds, allowing up to five seconds to have
        // passed before this read.
        assertTrue(rest + "s", rest <= 900 && rest >= 895);
        // A later, smaller value shows the countdown is running.
        await(() -> restShown(pdf) < rest);
    }

    @Test
    public void progressOfABoughtCourseReachesTheServerWhenItsTimeRunsOut() throws Exception {
        JSONObject user = signIn("13900004021");
        buy(user, 401);
        PdfPlayActivity pdf = open(401);
        SeekBar pages = find(pdf, R.id.pdf_play_bottom_poipupwindow_seekbar);
        // Calls the listener directly as if the user had dragged to page 2, so the page reached is
        // 2 of 3.
        shadowOf(pages).getOnSeekBarChangeListener().onProgressChanged(pages, 2, true);
        assertEquals("2 / 3", shown(pdf, R.id.pdf_play_bottom_poipupwindow_num_tv));
        // Item 0 has only 3 seconds, so the countdown ends quickly; completion should then reach
        // the server with 0 seconds left and page 2.
        await(() -> item(user, 401, 0).getBooleanValue("IsStudyComplete"));
        assertEquals(View.VISIBLE, catalogueRow(pdf, 0).findViewById(R.id.fragment_pdflist_finish_tv).getVisibility());
        JSONObject read = item(user, 401, 0);
        assertEquals(0, read.getIntValue("RestStudyTime"));
        assertEquals(2, read.getIntValue("pdfRecordPage"));
        // Once the time runs out, the time label hides and the icon shows in its place.
        assertEquals(View.GONE, find(pdf, R.id.pdf_paly_bottom_popupwindow_time_tv).getVisibility());
        assertEquals(View.VISIBLE, find(pdf, R.id.pdf_paly_bottom_popupwindow_time_img).getVisibility());
    }

    @Test
    public void buyAndFavouriteTheCourse() throws Exception {
        JSONObject user = signIn("13900004031");
        PdfPlayActivity pdf = open(401);
        // Signed in but not yet bought, the screen shows the unchosen label, and tapping it buys
        // the course.
        assertEquals(View.VISIBLE, pdf.unChooseTv.getVisibility());
        click(pdf, R.id.activity_pdf_play_course_unchoosed_tv);
        awaitToast("课程购买成功");
        assertEquals(View.VISIBLE, pdf.hasChooseTv.getVisibility());
        assertEquals(View.GONE, pdf.unChooseTv.getVisibility());
        View menu = menu(pdf);
        assertEquals("收藏", text(menu, R.id.collect_tv));
        menu.findViewById(R.id.play_pop_ll_collect).performClick();
        awaitToast("课程收藏成功");
        assertEquals("已收藏", text(menu, R.id.collect_tv));
        // The server's own record is read back: IsXk and IsFavorite are both 1 after the two
        // actions.
        JSONObject info = course(user, 401);
        assertEquals(1, info.getIntValue("IsXk"));
        assertEquals(1, info.getIntValue("IsFavorite"));
    }

    @Test
    public void readAndWriteReviews() throws Exception {
        JSONObject other = signIn("13900004041");
        // Another user's five-star review is posted first, so the list already has a row before
        // this user writes one.
        comment(other, 401, 5, "内容实用");
        JSONObject user = signIn("13900004042");
        ActivityController<PdfPlayActivity> controller = start(401);
        PdfPlayActivity pdf = controller.get();
        click(pdf, R.id.activity_pdf_play_tab3_tv);
        ListView reviews = find(pdf, R.id.fragment_pdfevaluation_lv);
        await(() -> reviews.getAdapter().getCount() > 0);
        View first = reviews.getAdapter().getView(0, null, reviews);
        assertEquals(other.getString("NickName"), text(first, R.id.evaluation_list_item_user_name_tv));
        assertEquals("内容实用", text(first, R.id.evaluation_list_item_content_tv));
        assertEquals(5, ((RatingBar) first.findViewById(R.id.evaluation_list_item_ratingbar)).getProgress());
        List<JSONObject> comments = server.store.comments(401);
        // The time shown must match the time the server store kept for that comment.
        assertEquals(comments.get(0).getString("Time"), text(first, R.id.evaluation_list_item_time_tv));

        click(pdf, R.id.fragment_pdfevaluation_ll);
        Intent started = nextStarted();
        assertEquals(EvaluationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(401, started.getIntExtra("courseId", 0));
        // The course screen is paused before the rating screen opens and resumed after the submit;
        // the wait for two rows then checks that the review list refreshed along this path.
        controller.pause();
        EvaluationActivity rating = Robolectric.buildActivity(EvaluationActivity.class, started).setup().get();
        ((RatingBar) rating.findViewById(R.id.evaluation_course_dialog_roomRatingBar)).setRating(2);
        type(rating, R.id.evaluation_course_dialog_edit, "讲得清楚");
        click(rating, R.id.evaluation_course_dialog_submit);
        awaitToast("评价提交成功");
        controller.resume();
        await(() -> reviews.getAdapter().getCount() == 2);
        // The new review is at position 0, so newer reviews are listed first.
        View mine = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("讲得清楚", text(mine, R.id.evaluation_list_item_content_tv));
        assertEquals(user.getString("NickName"), text(mine, R.id.evaluation_list_item_user_name_tv));
        assertEquals(2, ((RatingBar) mine.findViewById(R.id.evaluation_list_item_ratingbar)).getProgress());
        assertEquals(4, ((RatingBar) find(pdf, R.id.fragment_pdfevaluation_ratingbar)).getProgress()); // (5 + 2) / 2
    }

    // The rules these jobs rest on.

    @Test
    public void aDownloadedItemIsNotFetchedAgain() throws Exception {
        // Opening course 401 downloads item 0; the same bytes are then fetched straight from
        // pdfUrl to compare sizes.
        File file = new File(open(401).getFilesDir(), ".1Dtest/pdf_401_4011.pdf");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(item(null, 401, 0).getString("pdfUrl")).openStream()) {
            byte[] b = new byte[8192];
            // Stops once read returns -1 at end of stream; with a non-empty buffer, read never
            // returns 0.
            for (int n; (n = in.read(b)) > 0; ) served.write(b, 0, n);
        }
        assertEquals(served.size(), file.length());
        // Length and modification time are recorded so the second open can be shown to leave the
        // file untouched.
        long length = file.length(), modified = file.lastModified();
        PdfPlayActivity again = open(401);
        assertEquals(3, again.pdfView.getPageCount());
        assertEquals(length, file.length());
        assertEquals(modified, file.lastModified());
    }

    @Test
    public void progressIsReportedOnlyForABoughtCourse() throws Exception {
        JSONObject user = signIn("13900004051");
        PdfPlayActivity pdf = open(401);
        // The icon showing means item 0's 3 seconds have run out, on a course that was not bought.
        await(() -> find(pdf, R.id.pdf_paly_bottom_popupwindow_time_img).getVisibility() == View.VISIBLE);
        Thread.sleep(1500); // the report at 0 would go on the timer's next tick
        settle();
        assertEquals(View.GONE, catalogueRow(pdf, 0).findViewById(R.id.fragment_pdflist_finish_tv).getVisibility());
        JSONObject read = item(user, 401, 0);
        assertFalse(read.getBooleanValue("IsStudyComplete"));
        // The server still holds the full 3 seconds and no completion, so nothing was reported.
        assertEquals(3, read.getIntValue("RestStudyTime"));
    }

    /**
     * The last item read opens first, with the time the server keeps; it is not completed before
     * that time runs out, and what is left reaches the server each minute.
     */
    @Test
    public void theTimeLeftCountsDownAndReachesTheServerEachMinute() throws Exception {
        JSONObject user = signIn("13900004061");
        buy(user, 401);
        // Seeds a report for item 4012 at page 3 with 500 seconds left, which makes it the last
        // item read.
        report(user, 401, 4012, 3, 500);
        PdfPlayActivity pdf = open(401);
        assertEquals("第一章 法规总览", shown(pdf, R.id.deman_course_name_tv));
        // Item 0's file was never downloaded, so the screen went straight to the last item read.
        assertFalse(new File(pdf.getFilesDir(), ".1Dtest/pdf_401_4011.pdf").exists());
        int rest = restShown(pdf);
        assertTrue(rest + "s", rest <= 500 && rest >= 495);
        Thread.sleep(2000);
        settle();
        assertEquals(View.GONE, catalogueRow(pdf, 1).findViewById(R.id.fragment_pdflist_finish_tv).getVisibility());
        // Two seconds in, the server still holds 500, so no report goes out at the start.
        assertEquals(500, item(user, 401, 1).getIntValue("RestStudyTime"));
        Thread.sleep(56000); // the timer is the JDK's, on the real clock
        await(() -> item(user, 401, 1).getIntValue("RestStudyTime") < 500);
        JSONObject read = item(user, 401, 1);
        int reported = read.getIntValue("RestStudyTime");
        // About 60 seconds after opening at 500 gives 440, with up to three seconds either way.
        assertTrue(reported + "s", Math.abs(reported - 440) <= 3);
        // The report carries the page showing, 1, not the seeded 3.
        assertEquals(1, read.getIntValue("pdfRecordPage"));
        assertFalse(read.getBooleanValue("IsStudyComplete"));
    }

    @Test
    public void loggedOutTheCourseCannotBeBoughtOrFavourited() {
        PdfPlayActivity pdf = open(401);
        click(pdf, R.id.activity_pdf_play_course_unchoosed_tv);
        // Logged out, a tap on buy gives a toast and starts no other screen.
        assertEquals("请先登录再选择该课程", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        View menu = menu(pdf);
        menu.findViewById(R.id.play_pop_ll_collect).performClick();
        assertEquals("请先登录再添加收藏", ShadowToast.getTextOfLatestToast());
        // The label is unchanged because nothing was favourited.
        assertEquals("收藏", text(menu, R.id.collect_tv));
    }

    @Test
    public void withTheStoragePermissionDeniedTheDocumentStillShows() {
        PdfPlayActivity pdf = build(401).get();
        // Without the permission granted, the screen asks for it; the test answers the last
        // request itself with a denial.
        await(() -> shadowOf(pdf).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> pdf.loadingLl.getVisibility() == View.GONE);
        assertEquals(3, pdf.pdfView.getPageCount());
    }

    @Test
    public void rebuiltByTheSystemTheScreenKeepsTheCourseDetails() {
        ActivityController<PdfPlayActivity> controller = start(402);
        // recreate destroys and rebuilds the activity, so the details must come back in the new
        // instance.
        controller.recreate();
        PdfPlayActivity pdf = controller.get();
        await(() -> "职场礼仪".equals(shown(pdf, R.id.fragment_pdfdetail_pdf_name_tv)));
        assertEquals("授课讲师-刘芳", shown(pdf, R.id.fragment_pdfdetail_pdf_teacher_name_tv1));
    }

    @Test
    public void aDownloadCutOffMidwayIsToldAndNotKept() throws Exception {
        PdfPlayActivity pdf = open(401);
        ListView list = find(pdf, R.id.fragment_pdflist_lv);
        PdfItemInfoModel chapter = (PdfItemInfoModel) list.getAdapter().getItem(1);
        String served = chapter.getPdfUrl();
        // The adapter's model is changed in place, so the next click downloads from droppingHost's
        // URL; the failure toast and missing file then show the cut-off download was dropped.
        chapter.setPdfUrl(droppingHost("/media/pdf/4012-5.pdf"));
        list.performItemClick(null, 1, 1);
        awaitToast("文档下载失败");
        assertFalse(new File(pdf.getFilesDir(), ".1Dtest/pdf_401_4012.pdf").exists());
        // the catalogue takes a choice again; the chapter downloads whole once its host answers
        chapter.setPdfUrl(served);
        // With the real URL back, choosing item 0 and then item 1 again makes the screen fetch the
        // chapter anew.
        list.performItemClick(null, 0, 0);
        await(() -> true);
        list.performItemClick(null, 1, 1);
        // The chapter has five pages, so a count of 5 means the whole file loaded.
        await(() -> pdf.pdfView.getPageCount() == 5);
        assertEquals("第一章 法规总览", shown(pdf, R.id.deman_course_name_tv));
    }
}
