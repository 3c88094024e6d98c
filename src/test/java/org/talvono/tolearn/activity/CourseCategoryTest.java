/*
 * Tests the category browser and a category's course grid. The category screen has a left list of
 * top categories and a right list whose rows each hold a grid of items. Clicking an item starts
 * the course centre with four extras. The course-centre tests open it with those extras and wait
 * for the asynchronously loaded grid. They then check rows, pull up for a second page, check that
 * courses open the video or PDF screen, and check that a sub-category picked from the title popup
 * survives pause and resume.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CourseListEntity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CourseCategoryTest extends AppTest {

    /** A category's courses as CourseThirdCategoryAdapter opens them, for item childPos of the first tree. */
    private static ActivityController<CourseCenterActivity> center(int childPos, String name) {
        // These are the same extras the category screen sends. Only the child position and the
        // category name change between callers.
        Intent intent = new Intent(app(), CourseCenterActivity.class).putExtra("selectedIndex", 0)
                .putExtra("position", 0).putExtra("childPos", childPos).putExtra("categoryName", name);
        ActivityController<CourseCenterActivity> controller = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup();
        // setup returns before the course data arrive, so the grid has no adapter yet. The wait
        // keeps later reads off an empty grid.
        await(() -> grid(controller.get()).getAdapter() != null);
        return controller;
    }

    private static GridView grid(CourseCenterActivity center) {
        return center.findViewById(R.id.course_center_gridview);
    }

    private static String course(GridView grid, int position) {
        // The grid's items are CourseListEntity objects, so names are read from the model, not
        // from inflated views.
        return ((CourseListEntity) grid.getAdapter().getItem(position)).getCourseName();
    }

    private static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Scrolls the grid to its end, pulls it up, lets go, and waits out the load-more delay. */
    private static void pullUp(CourseCenterActivity center) {
        View refresh = center.findViewById(R.id.xrefreshview_course_gv);
        // Selecting the last item scrolls the grid to its end. Idling 100 ms lets layout and
        // scrolling settle before the touch.
        grid(center).setSelection(grid(center).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre of the refresh view. It moves up in five steps of 60 px,
        // 10 ms apart, and is released 300 px above where it started.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        // idleFor advances the main looper's clock, so the delayed load-more work runs inside this
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void browseTheCategoriesAndOpenAnItem() {
        CourseCategoryActivity categories = Robolectric.buildActivity(CourseCategoryActivity.class,
                new Intent(app(), CourseCategoryActivity.class)).setup().get();
        ListView left = categories.findViewById(R.id.act_course_category_left_lv);
        ListView right = categories.findViewById(R.id.act_course_category_right_lv);
        // The left adapter appears only once the categories have been loaded.
        await(() -> left.getAdapter() != null);
        assertEquals("课程分类", text(categories.getWindow().getDecorView(), R.id.top_title_tv));
        assertEquals(2, left.getCount());
        assertEquals("安全生产", text(row(left, 0), R.id.item_act_course_category_left_title2));
        // Only the selected left row shows its marker, and the first row is selected by default.
        assertEquals(View.VISIBLE, row(left, 0).findViewById(R.id.item_act_course_category_left_selected_ll).getVisibility());
        assertEquals(View.GONE, row(left, 1).findViewById(R.id.item_act_course_category_left_selected_ll).getVisibility());
        assertEquals("安全培训", text(row(right, 0), R.id.item_act_course_category_right_title));
        GridView items = row(right, 0).findViewById(R.id.item_act_course_category_right_gv);
        assertEquals(2, items.getCount());
        assertEquals("法规解读", text(row(items, 1), R.id.item_act_course_category_right_gv_title));

        // Selecting the second top category refills the right list with that category's
        // sub-categories.
        left.performItemClick(null, 1, 1);
        assertEquals("通用能力", text(row(right, 0), R.id.item_act_course_category_right_title));
        items = row(right, 0).findViewById(R.id.item_act_course_category_right_gv);
        // A row built by getView keeps its click listener, so clicking it starts the course centre
        // without the row being on screen.
        row(items, 1).performClick();
        Intent center = nextStarted();
        assertEquals(CourseCenterActivity.class.getName(), center.getComponent().getClassName());
        // selectedIndex is the left position, position is the right row and childPos is the item
        // within that row's grid: 1, 0 and 1 here.
        assertEquals(1, center.getIntExtra("selectedIndex", -1));
        assertEquals(0, center.getIntExtra("position", -1));
        assertEquals(1, center.getIntExtra("childPos", -1));
        assertEquals("团队管理", center.getStringExtra("categoryName"));
    }

    @Test
    public void listACategorysCoursesPageByPageAndOpenOne() throws Exception {
        JSONObject user = signIn("13900006011");
        JSONObject buy = new JSONObject();
        buy.put("userId", user.getIntValue("ID"));
        buy.put("courseId", 401);
        // Buying course 401 first makes the second row show as chosen, with its check image
        // visible.
        post("Course/InsertCourseUserInfo", buy);
        CourseCenterActivity center = center(0, "安全基础").get();
        GridView grid = grid(center);
        assertEquals("安全基础", text(center.getWindow().getDecorView(), R.id.course_center_title));
        // The first page holds 10 courses.
        assertEquals(10, grid.getCount());
        View video = row(grid, 0), pdf = row(grid, 1);
        assertEquals("安全生产基础", text(video, R.id.course_center_gridview_title));
        assertEquals("8分钟", text(video, R.id.course_center_gridview_time));
        assertEquals("未选择", text(video, R.id.course_center_gridview_checkTv));
        assertEquals(View.GONE, video.findViewById(R.id.course_center_gridview_checkImg).getVisibility());
        assertEquals("讲师：王强", text(pdf, R.id.course_center_gridview_teacher));
        assertEquals("26分钟", text(pdf, R.id.course_center_gridview_time));
        assertEquals("已选择", text(pdf, R.id.course_center_gridview_checkTv));
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.course_center_gridview_checkImg).getVisibility());

        pullUp(center);
        // The pull adds a second page that holds one course, for 11 in all.
        await(() -> grid.getCount() == 11);
        assertEquals("职业健康", course(grid, 10));

        // These rows were built before the pull and still carry listeners bound to courses 301 and
        // 401.
        video.performClick();
        Intent opened = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(301, opened.getIntExtra("CourseID", 0));
        pdf.performClick();
        opened = nextStarted();
        assertEquals(PdfPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(401, opened.getIntExtra("CourseID", 0));
    }

    @Test
    public void aSubCategoryPickedInTheTitlePopupStaysOnResumeAndLoadMore() {
        // The second item of the first category has a single course.
        ActivityController<CourseCenterActivity> controller = center(1, "法规解读");
        CourseCenterActivity center = controller.get();
        GridView grid = grid(center);
        assertEquals(1, grid.getCount());
        click(center, R.id.course_center_rl);
        // Robolectric keeps the latest popup window; its content view holds the list of names.
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_lv);
        assertEquals(2, names.getCount());
        // Picking the first name reloads the grid with that sub-category's 10 courses and renames
        // the title.
        names.performItemClick(null, 0, 0);
        await(() -> grid.getCount() == 10);
        assertEquals("安全基础", text(center.getWindow().getDecorView(), R.id.course_center_title));

        Object shown = grid.getAdapter();
        // Resuming reloads and installs a new adapter, so the test waits for the reference to
        // change. The grid then still shows the popup's choice rather than the intent's childPos.
        controller.pause().resume();
        await(() -> grid.getAdapter() != shown);
        assertEquals(10, grid.getCount());
        assertEquals("安全生产基础", course(grid, 0));
        pullUp(center);
        await(() -> grid.getCount() == 11);
        assertEquals("职业健康", course(grid, 10));
        Object more = grid.getAdapter();
        // After a load-more, resuming returns to the first page: 10 courses, not 11.
        controller.pause().resume();
        await(() -> grid.getAdapter() != more);
        assertEquals(10, grid.getCount());
    }

    @Test
    public void theTitleOpensThePopupOnlyOnceTheCategoriesAreIn() {
        Intent intent = new Intent(app(), CourseCenterActivity.class).putExtra("categoryName", "安全基础");
        CourseCenterActivity center;
        synchronized (server.store) { // the stand-in answers nothing until this ends
            center = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
            // The click comes while the categories are still missing, so no popup may appear.
            click(center, R.id.course_center_rl);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        // Once the monitor is released, the answers arrive, and the same click now opens the popup
        // with both names.
        await(() -> grid(center).getAdapter() != null);
        click(center, R.id.course_center_rl);
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_lv);
        assertEquals(2, names.getCount());
    }
}
