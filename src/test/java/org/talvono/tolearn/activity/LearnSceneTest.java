/*
 * Checks the scene browser ScenesAllActivity and a scene node's course list in
 * GeneralSceneActivity. signInAs writes a user's login straight into shared preferences. scenes()
 * builds the browser and waits until the first page's top bubble has text, and page() finds a
 * scene page among the pager's attached children by its title. Bubbles img2 to img6 carry node
 * names, an empty string marks a slot with no node, and tapping a bubble records an intent whose
 * extras name the scene. A user from login sees two scene pages, while a new user from newUser
 * sees one.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.view.FancyCoverFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LearnSceneTest extends AppTest {

    /** Logs a user in on this device as LoginActivity does, with the user type it stores. */
    private static void signInAs(JSONObject user) {
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        prefs.saveData(ShareName.UserId, user.getIntValue("ID"));
        prefs.saveData(ShareName.RegisterTime, user.getString("Code"));
        prefs.saveData(ShareName.IsLogin, true);
        prefs.saveData(ShareName.UserType, user.getIntValue("Type"));
    }

    /** The scenes as the main screen opens them, once the first nodes are shown. */
    private static ScenesAllActivity scenes() {
        ScenesAllActivity scenes = Robolectric.buildActivity(ScenesAllActivity.class,
                new Intent(app(), ScenesAllActivity.class)).setup().get();
        // Nodes arrive after setup, so the first page's img6 is polled until it is filled.
        await(() -> !bubble(scenes, 0, R.id.img6).isEmpty());
        return scenes;
    }

    private static View page(ScenesAllActivity scenes, int page) {
        ViewPager pager = scenes.findViewById(R.id.learn_scence_main_vp);
        // Child order in a ViewPager need not match adapter order, and only attached pages are
        // children, so the page is found by its title text. Any page number other than 0 means the
        // custom page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (text(child, R.id.learn_scence_tv).equals(page == 0 ? "通用场景" : "定制场景")) return child;
        }
        throw new AssertionError("no page " + page);
    }

    private static String bubble(ScenesAllActivity scenes, int page, int id) {
        return text(page(scenes, page), id);
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // Idling runs the click's posted work before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseTheScenesAndOpenANode() throws Exception {
        // login returns the user's JSON, which signInAs stores as the device's login.
        signInAs(login("13800000001", "123456"));
        ScenesAllActivity scenes = scenes();
        ViewPager pager = scenes.findViewById(R.id.learn_scence_main_vp);
        // This user gets both pages and the bottom image is shown; the personal-user test expects
        // one page and the image GONE.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, scenes.findViewById(R.id.learn_scence_main_bottom_img).getVisibility());
        assertEquals("安全上岗", bubble(scenes, 0, R.id.img2));
        assertEquals("个人防护", bubble(scenes, 0, R.id.img4));
        // The intent carries the page title as TitleName, the bubble text as CourseName, the
        // node's SceneId, and Type 2 for a scene node.
        tap(page(scenes, 0), R.id.img2);
        Intent node = nextStarted();
        assertEquals(GeneralSceneActivity.class.getName(), node.getComponent().getClassName());
        assertEquals("通用场景", node.getStringExtra("TitleName"));
        assertEquals("安全上岗", node.getStringExtra("CourseName"));
        assertEquals(102, node.getIntExtra("SceneId", 0));
        assertEquals(2, node.getIntExtra("Type", 0));

        pager.setCurrentItem(1);
        // The custom page's bubbles are read only once img6 is filled, since they are not there at
        // the moment of the switch.
        await(() -> "班组长培训".equals(bubble(scenes, 1, R.id.img6)));
        assertEquals("设备巡检", bubble(scenes, 1, R.id.img2));
        // An empty bubble marks a slot with no node on this page.
        assertEquals("", bubble(scenes, 1, R.id.img5));
        tap(page(scenes, 1), R.id.img6);
        node = nextStarted();
        assertEquals("定制场景", node.getStringExtra("TitleName"));
        assertEquals(201, node.getIntExtra("SceneId", 0));
    }

    @Test
    public void theNextImageTurnsThroughTheScenesPagesAndBackToTheFirst() throws Exception {
        signInAs(newUser("13900006021", "123456"));
        ScenesAllActivity scenes = scenes();
        View next = page(scenes, 0).findViewById(R.id.activity_learn_scence_next_img);
        // Each click loads the next set of nodes into the same page. The second click wraps back
        // to the first set, recognised by the bubbles asserted at the start.
        next.performClick();
        await(() -> "高处作业".equals(bubble(scenes, 0, R.id.img6)));
        assertEquals("职业健康", bubble(scenes, 0, R.id.img2));
        assertEquals("", bubble(scenes, 0, R.id.img5));
        next.performClick();
        await(() -> "新员工入职".equals(bubble(scenes, 0, R.id.img6)));
        assertEquals("个人防护", bubble(scenes, 0, R.id.img4));
    }

    @Test
    public void aPersonalUserSeesOnlyTheCommonScene() throws Exception {
        signInAs(newUser("13900006031", "123456"));
        ScenesAllActivity scenes = scenes();
        assertEquals(1, ((ViewPager) scenes.findViewById(R.id.learn_scence_main_vp)).getAdapter().getCount());
        assertEquals(View.GONE, scenes.findViewById(R.id.learn_scence_main_bottom_img).getVisibility());
    }

    @Test
    public void aNodesCoursesShowInTheCoverFlowAndATapOpensOne() {
        // These are the extras a scene bubble puts on its intent, so the activity opens as a tap
        // on node 101 would open it.
        Intent intent = new Intent(app(), GeneralSceneActivity.class).putExtra("TitleName", "通用场景")
                .putExtra("CourseName", "新员工入职").putExtra("SceneId", 101).putExtra("Type", 2);
        GeneralSceneActivity scene = Robolectric.buildActivity(GeneralSceneActivity.class, intent).setup().get();
        FancyCoverFlow flow = scene.findViewById(R.id.general_fancyCoverFlow);
        await(() -> flow.getSelectedView() != null);
        assertEquals("通用场景", text(scene.getWindow().getDecorView(), R.id.title_tv));
        View card = flow.getSelectedView();
        assertEquals("新员工入职", text(card, R.id.general_top_tv));
        assertEquals("高效沟通", text(card, R.id.general_sence_middle_tv));
        // The centred card shows the scene name, the course title and the course's length in
        // minutes.
        assertEquals("4分钟", text(card, R.id.general_sence_time_tv));
        int position = flow.getSelectedItemPosition();
        flow.performItemClick(card, position, position);
        Intent opened = nextStarted();
        assertEquals(DemanVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, opened.getIntExtra("CourseID", 0));
        flow.performItemClick(null, position + 1, position + 1);
        opened = nextStarted();
        assertEquals(PdfPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(402, opened.getIntExtra("CourseID", 0));
    }
}
