/*
 * Runs LearnMapActivity under Robolectric against the server that AppTest provides, and checks how
 * a user's learning maps are drawn and tapped. A test signs a user in and ties them to COMPANY
 * through server.store.employ, so the map request returns that company's two maps; some tests also
 * post course progress first. map() then builds the activity and waits for the answer, and
 * firstMap picks the page whose first node label matches. Each node is a ball-shaped tag whose
 * background resource and count text show its state. tap clicks a tag and drains the main looper
 * before the started intent or toast is checked.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.view.FancyCoverFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LearnMapTest extends AppTest {
    /** The seed's company whose maps are 新员工成长地图 and 安全专家地图. */
    private static final String COMPANY = "华东能源集团";

    /** My learning map as my courses open it, once its answer is in. */
    private static LearnMapActivity map() {
        LearnMapActivity map = Robolectric.buildActivity(LearnMapActivity.class,
                new Intent(app(), LearnMapActivity.class)).setup().get();
        // The map answer arrives asynchronously, so setup() alone is not enough. A pager adapter
        // means maps came back, and a visible no-data layout means none did; waiting on either
        // lets the no-map test use this helper too.
        await(() -> ((ViewPager) map.findViewById(R.id.learn_map_viewpager)).getAdapter() != null
                || map.findViewById(R.id.learn_map_no_data_ll).getVisibility() == View.VISIBLE);
        return map;
    }

    /** The first map's page. */
    private static View firstMap(LearnMapActivity map) {
        // Only fragments whose views exist are candidates, and the page is matched by its first
        // node's label rather than by its index in the manager's list.
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && "入职必修".equals(text(fragment.getView(), R.id.learn_map_tag_tv1))) {
                return fragment.getView();
            }
        }
        // Thrown instead of returning null, so a missing page fails at the lookup and not at a
        // later findViewById.
        throw new AssertionError("no first map");
    }

    /**
     * The course key is passed in because the endpoints spell it differently: courseId, courseID
     * and coursePdfID below.
     */
    private static JSONObject as(JSONObject user, String key, int value) {
        JSONObject body = new JSONObject();
        body.put("userId", user.getIntValue("ID"));
        body.put("code", user.getString("Code"));
        body.put(key, value);
        return body;
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so a started intent or toast
        // exists before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View view) {
        // Robolectric's drawable shadow records the resource a drawable was inflated from, which
        // lets a node's state be compared as an R.drawable id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void seeMyMapsAndOpenTheNodeToLearnNow() throws Exception {
        JSONObject user = signIn("13900006041");
        // Without this link the user has no maps and gets the no-data view, as in
        // aUserWithNoMapSeesTheNoDataView.
        server.store.employ(user.getIntValue("ID"), COMPANY);
        LearnMapActivity map = map();
        ViewPager pager = map.findViewById(R.id.learn_map_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("新员工成长地图", text(map.getWindow().getDecorView(), R.id.title_tv));
        View page = firstMap(map);
        // A new user with no progress: the first node counts 0/1 and wears the orange ball, the
        // same look the in-progress node has in the next test.
        assertEquals("0/1", text(page, R.id.learn_map_tag1));
        assertEquals(R.drawable.icon_ball_orange, background(page.findViewById(R.id.learn_map_tag1)));
        tap(page, R.id.learn_map_tag1);
        // Robolectric records the intent instead of launching it. NodeId 11 is the first node, and
        // Type 1 marks a map node, where scene nodes carry Type 2.
        Intent node = nextStarted();
        assertEquals(GeneralSceneActivity.class.getName(), node.getComponent().getClassName());
        assertEquals(1, node.getIntExtra("Type", 0));
        assertEquals(11, node.getIntExtra("NodeId", 0));
        assertEquals("入职必修", node.getStringExtra("CourseName"));

        // The recorded intent is launched by hand to check that the node's courses load from these
        // extras.
        GeneralSceneActivity courses = Robolectric.buildActivity(GeneralSceneActivity.class, node).setup().get();
        FancyCoverFlow flow = courses.findViewById(R.id.general_fancyCoverFlow);
        await(() -> flow.getSelectedView() != null);
        assertEquals("高效沟通", text(flow.getSelectedView(), R.id.general_sence_middle_tv));

        // The second node is not reachable yet, so the tap gives a toast and starts nothing.
        tap(page, R.id.learn_map_tag2);
        awaitToast("请点击已学习或正在学习的课程进行学习");
        // The title follows the selected page.
        pager.setCurrentItem(1);
        assertEquals("安全专家地图", text(map.getWindow().getDecorView(), R.id.title_tv));
    }

    @Test
    public void aNodeIsDoneInProgressNotStartedOrHiddenByTheUsersProgress() throws Exception {
        JSONObject user = signIn("13900006051");
        server.store.employ(user.getIntValue("ID"), COMPANY);
        // Enrols the user in courses 302 and 401, then records a catalog view on 302 and marks all
        // three items of 401 read with no study time left.
        for (int id : new int[]{302, 401}) post("Course/InsertCourseUserInfo", as(user, "courseId", id));
        JSONObject watch = as(user, "courseID", 302);
        watch.put("catalogID", 3021);
        watch.put("viewLong", 4);
        post("Account/UpdateCatalogView", watch);
        for (int item : new int[]{4011, 4012, 4013}) {
            JSONObject read = as(user, "coursePdfID", 401);
            read.put("catalogPdfID", item);
            read.put("restStudyTime", 0);
            post("course/UpdateCatalogViewByPdf", read);
        }
        View page = firstMap(map());
        // five nodes take slots 1, 2, 4, 5 and 7; slots 3 and 6 are left out, 8 to 10 are past the end
        TextView done = page.findViewById(R.id.learn_map_tag1), now = page.findViewById(R.id.learn_map_tag2);
        TextView next = page.findViewById(R.id.learn_map_tag4), hidden = page.findViewById(R.id.learn_map_tag5);
        // With that progress the first node is done (blue ball, rocket hidden) and the second is
        // in progress (orange ball, 1/2, rocket shown).
        assertEquals(R.drawable.icon_ball_blue, background(done));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.learn_map_rocket1).getVisibility());
        assertEquals(R.drawable.icon_ball_orange, background(now));
        assertEquals("1/2", now.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.learn_map_rocket2).getVisibility());
        // An unused slot is INVISIBLE, not GONE, so it keeps its place on the path.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.learn_map_tag3).getVisibility());
        assertEquals(R.drawable.icon_ball_gray, background(next));
        assertEquals("职场礼仪", text(page, R.id.learn_map_tag_tv4));
        // A node hidden by progress has its ball GONE and its label INVISIBLE, while slots past
        // the last node are GONE, as slot 8 shows.
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.learn_map_tag_tv5).getVisibility());
        assertEquals("管理进阶", text(page, R.id.learn_map_tag_tv7));
        assertEquals(R.drawable.icon_ball_gray, background(page.findViewById(R.id.learn_map_tag7)));
        assertEquals(View.GONE, page.findViewById(R.id.learn_map_tag8).getVisibility());

        // Done and in-progress nodes both open; a gray one gives the toast, and nextStarted
        // returning null shows that no activity was started.
        tap(page, R.id.learn_map_tag1);
        assertEquals(11, nextStarted().getIntExtra("NodeId", 0));
        tap(page, R.id.learn_map_tag2);
        assertEquals(12, nextStarted().getIntExtra("NodeId", 0));
        tap(page, R.id.learn_map_tag7);
        awaitToast("请点击已学习或正在学习的课程进行学习");
        assertEquals(null, nextStarted());
    }

    @Test
    public void aUserWithNoMapSeesTheNoDataView() throws Exception {
        signIn("13900006061");
        LearnMapActivity map = map();
        assertEquals(View.VISIBLE, map.findViewById(R.id.learn_map_no_data_ll).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.learn_map_viewpager).getVisibility());
    }

    @Test
    public void aMapPageTheSystemRecreatesShowsItsNodesAgain() throws Exception {
        JSONObject user = signIn("13900022001");
        server.store.employ(user.getIntValue("ID"), COMPANY);
        ActivityController<LearnMapActivity> controller = Robolectric.buildActivity(LearnMapActivity.class,
                new Intent(app(), LearnMapActivity.class)).setup();
        // Waits for the pages before recreating, so there are fragments for the system to restore.
        await(() -> ((ViewPager) controller.get().findViewById(R.id.learn_map_viewpager)).getAdapter() != null);
        controller.recreate(); // as after a rotation: the pages come back through their no-argument constructor
        // controller.get() now returns the new activity, and its restored page must still read
        // 0/1.
        assertEquals("0/1", text(firstMap(controller.get()), R.id.learn_map_tag1));
    }
}
