/*
 * Checks the home screen MainChangeActivity: the hot-course cover flow, the course and learner
 * ranks, the interest circles, the navigation tiles, the left menu and the banners. Content from
 * two preference caches, homeContentJson and homeLeftJson, is shown at once. It is then replaced
 * by the server's answers, which are cached in its place. hotCourse and menu return null until
 * their views have data, so await can poll them, and tap builds a row through the adapter before
 * clicking it. Holding server.store's monitor lets a test see the cached state before any answer
 * arrives.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CourseRankInfosEntity;
import org.talvono.tolearn.view.FancyCoverFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainChangeTest extends AppTest {

    /** Started by its class, as nothing in the code starts it. */
    private static MainChangeActivity open() {
        return Robolectric.buildActivity(MainChangeActivity.class, new Intent(app(), MainChangeActivity.class)).setup().get();
    }

    private static String hotCourse(MainChangeActivity home) {
        View card = ((FancyCoverFlow) home.findViewById(R.id.fancyCoverFlow)).getSelectedView();
        // Null while the cover flow has no selected card.
        return card == null ? null : text(card, R.id.fancy_item_tv);
    }

    private static Object menu(MainChangeActivity home, int position) {
        ListView menu = home.findViewById(R.id.main_change_left_lv);
        // Null while the menu has fewer rows than position.
        return menu.getCount() > position ? menu.getItemAtPosition(position) : null;
    }

    private static void tap(AdapterView<?> list, int position) {
        // The row is built by the adapter, so the click listener receives a real view, as when a
        // user taps it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Reads a course's learner count from the raw index answer; a course that is not there fails
     * the test.
     */
    private static int learners(JSONObject index, int courseId) {
        for (Object c : index.getJSONObject("Info").getJSONArray("CourseRankInfos")) {
            if (((JSONObject) c).getIntValue("T_CourseID") == courseId) return ((JSONObject) c).getIntValue("PersonCnt");
        }
        throw new AssertionError("no course " + courseId);
    }

    @Test
    public void theHomePageShowsItsSectionsAndOpensWhatIsTapped() throws Exception {
        // The count is read before this user enrols, so the row can be checked for exactly one
        // more learner.
        int before = learners(post("course/GetIndexInfoForPdfAndVideo", new JSONObject()), 312);
        int uid = signIn("13900001201").getIntValue("ID");
        for (int course = 301; course <= 312; course++) { // the video courses (the PDF ones' counts other tests read)
            JSONObject choose = new JSONObject();
            choose.put("userId", uid);
            choose.put("courseId", course);
            post("Course/InsertCourseUserInfo", choose);
        }
        MainChangeActivity home = open();
        AdapterView<?> rank = home.findViewById(R.id.home_bottom_lv);
        // The sections load asynchronously, so this waits for the rank list, the expected centred
        // course and the first menu row together.
        await(() -> rank.getCount() > 0 && "高效沟通".equals(hotCourse(home)) && menu(home, 0) != null);

        FancyCoverFlow flow = home.findViewById(R.id.fancyCoverFlow);
        int center = flow.getSelectedItemPosition();
        // The centred card, course 302, opens in DemanVideoActivity.
        flow.performItemClick(flow.getSelectedView(), center, center);
        Intent video = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(302, video.getIntExtra("CourseID", 0));
        flow.performItemClick(null, center + 1, center + 1); // 401, a PDF course: not opened from here
        assertNull(nextStarted());

        // Both stay -1 until found: pdf is the first row of Type 2, and chosen is course 312's
        // row. Tapping at pdf needs at least one PDF row.
        int pdf = -1, chosen = -1;
        for (int i = 0; i < rank.getCount(); i++) {
            CourseRankInfosEntity course = (CourseRankInfosEntity) rank.getItemAtPosition(i);
            // Rows run from most to fewest learners by PersonCnt, with ties allowed.
            assertTrue(i == 0 || course.getPersonCnt() <= ((CourseRankInfosEntity) rank.getItemAtPosition(i - 1)).getPersonCnt());
            if (course.getType() == 2 && pdf < 0) pdf = i;
            if (course.getT_CourseID() == 312) chosen = i;
        }
        // If before was 5, the row reads 6人 after this user's enrolment.
        assertEquals((before + 1) + "人", text(rank.getAdapter().getView(chosen, null, rank), R.id.learn_num_tv));
        tap(rank, chosen);
        Intent opened = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(312, opened.getIntExtra("CourseID", 0));
        tap(rank, pdf);
        opened = nextStarted();
        assertEquals(PdfPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((CourseRankInfosEntity) rank.getItemAtPosition(pdf)).getT_CourseID(), opened.getIntExtra("CourseID", 0));

        // Switching to the learner rank shows its list and hides the course rank.
        click(home, R.id.stu_rank);
        AdapterView<?> learners = home.findViewById(R.id.home_bottom_learner_rank_lv);
        assertEquals(View.VISIBLE, learners.getVisibility());
        assertEquals(View.GONE, rank.getVisibility());
        View first = learners.getAdapter().getView(0, null, learners);
        assertEquals("匿名用户", text(first, R.id.stu_name_tv));
        // Learner hours are shown as bare digits, with no unit.
        assertEquals("12", text(first, R.id.stu_learn_hour));

        AdapterView<?> circles = home.findViewById(R.id.interest_gv);
        assertEquals(4, circles.getCount());
        // The second circle opens its web page with classid=2 and the user's uid.
        tap(circles, 1);
        assertEquals(HttpUrlConstant.WebHead + "circle/circlelist?classid=2&uid=" + uid,
                nextStarted().getStringExtra("webUrl"));

        String[] pages = {"scene/index", "map/index", "class/courselist", "jiangshi"};
        int[] tiles = {R.id.navigation_index1, R.id.navigation_index2, R.id.navigation_index3, R.id.navigation_index4};
        // Each tile opens H5Activity at WebHead plus its page path, with the uid appended as a
        // query.
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            Intent page = nextStarted();
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(HttpUrlConstant.WebHead + pages[i] + "?uid=" + uid, page.getStringExtra("webUrl"));
        }

        assertEquals("安全基础", menu(home, 0));
        assertEquals("法规解读", menu(home, 1));
    }

    @Test
    public void cachedContentShowsBeforeTheReplyAndTheReplyIsCachedInItsPlace() {
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        // The two caches differ in case: the home content sits under Info, the left menu under
        // info.
        prefs.saveData("homeContentJson", "{\"Msg\":true,\"Info\":{\"HotCourseInfos\":[{\"Id\":9,\"Type\":1,"
                + "\"CourseName\":\"上次的课程\"}],\"CircleClassInfos\":[],\"CourseRankInfos\":[],\"StudentRankInfos\":[]}}");
        prefs.saveData("homeLeftJson", "{\"Msg\":true,\"info\":{\"LeftMenuInfos\":[{\"Id\":9,\"Name\":\"上次的分类\"}]}}");
        MainChangeActivity home;
        synchronized (server.store) { // the stand-in answers nothing until this ends
            home = open();
            // These are read right after setup while no answer can arrive, so they must come from
            // the caches.
            assertEquals("上次的课程", hotCourse(home));
            assertEquals("上次的分类", menu(home, 0));
        }
        await(() -> "高效沟通".equals(hotCourse(home)) && "安全基础".equals(menu(home, 0)));
        // After the reply, both caches hold its text instead of the earlier entries.
        assertTrue(((String) prefs.getData("homeContentJson", "")).contains("高效沟通"));
        assertTrue(((String) prefs.getData("homeLeftJson", "")).contains("安全基础"));
    }

    @Test
    public void aBannerWithALinkOpensItWithTheUserAndOneWithoutOpensNothing() throws Exception {
        int uid = signIn("13900001221").getIntValue("ID");
        MainChangeActivity home = open();
        ViewPager banners = home.findViewById(R.id.main_fragment);
        // The banner pager has no children until its data arrives.
        await(() -> banners.getChildCount() > 0);
        // instantiateItem returns the banner's view here, and that view is clicked directly.
        View linked = (View) banners.getAdapter().instantiateItem(banners, 0);
        linked.performClick();
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("webUrl");
        // The banner's link opens with the user's uid appended as a query.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/media/web/safety-month\\.html\\?uid=" + uid));
        for (int position : new int[]{1, 2}) { // links "" and "#"
            ((View) banners.getAdapter().instantiateItem(banners, position)).performClick();
            assertNull(nextStarted());
        }
    }

    @Test
    public void aCardIsBoundWithItsPlaceholderWhileItsPictureLoads() {
        // The API base URL is turned into a media URL for a file that does not exist, so the
        // picture cannot load.
        String gone = server.apiUrl().replace("/api/", "/media/img/gone.gif"); // the stand-in has no such file
        new SharedPreferencesUtil(app()).saveData("homeContentJson", "{\"Msg\":true,\"Info\":{\"HotCourseInfos\":[{\"Id\":9,"
                + "\"Type\":1,\"CourseName\":\"上次的课程\",\"PicUrl\":\"" + gone + "\"}],\"CircleClassInfos\":[],"
                + "\"CourseRankInfos\":[],\"StudentRankInfos\":[]}}");
        synchronized (server.store) { // the stand-in answers nothing but media until this ends
            FancyCoverFlow flow = open().findViewById(R.id.fancyCoverFlow);
            View card = flow.getAdapter().getView(flow.getSelectedItemPosition(), null, flow); // as a scroll binds one
            ImageView picture = card.findViewById(R.id.fancy_item_img);
            // While its picture has not arrived, the card's image holds the placeholder drawable.
            assertEquals(R.drawable.vist_my_space_bg, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
