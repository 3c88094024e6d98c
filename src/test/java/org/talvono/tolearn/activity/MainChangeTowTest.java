/*
 * Robolectric tests of the main screen's four tabs (home, messages, contacts, my) and its top bar,
 * run against the test server's seeded index, users and courses. Each test reaches the screen in
 * one of three ways: fromLauncher builds it from the intent the splash starts, throughLogin builds
 * it from the intent the login screen starts, or it is built bare with no intent. Views in the
 * home tab are found by name through id and the HOME prefix. The tap and click helpers press a
 * view and return the intent started next, or null if none was started, so each check reads the
 * one screen that a press opened.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.ContactsFragment;
import org.talvono.tolearn.fragment.MainChangeTwoFragment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvono.tolearn.activity.ChatTest.fromPage;
import static org.talvono.tolearn.activity.H5Test.assertOpened;
import static org.talvono.tolearn.activity.H5Test.page;
import static org.talvono.tolearn.activity.H5Test.web;

public class MainChangeTowTest extends AppTest {
    /**
     * Prefix shared by the home fragment's view id names, which id() resolves at run time; the
     * banner pager's own id is this prefix without its trailing underscore.
     */
    private static final String HOME = "fragment_main_change_two_layout_fragment_";

    /** The main screen as the splash opens it on a later run, logged out. */
    private static ActivityController<MainChangeTowActivity> fromLauncher() {
        // The flag is stored before the splash is built, because the splash reads it while it is
        // being set up.
        new SharedPreferencesUtil(app()).saveData("isFrist", "1");
        Robolectric.buildActivity(NavigationActivity.class).setup();
        // The lambda handed to await cannot assign a local variable, so a one-element array
        // carries the captured intent out of it; await keeps polling until the splash has started
        // something.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return Robolectric.buildActivity(MainChangeTowActivity.class, next[0]).setup();
    }

    /** The main screen as the login screen opens it. */
    private static MainChangeTowActivity throughLogin(String mobile) {
        // The login is driven through LoginTest with updateType 1. The main screen is built only
        // after the login is finishing, so nextStarted() then holds the intent that login started.
        LoginActivity login = LoginTest.login(new Intent().putExtra("updateType", 1), mobile, "123456");
        await(login::isFinishing);
        return Robolectric.buildActivity(MainChangeTowActivity.class, nextStarted()).setup().get();
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById then finds nothing, so a
        // mistyped name surfaces later as a null view.
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** The home tab once its index is in. */
    private static GridView home(MainChangeTowActivity main) {
        GridView courses = main.findViewById(id(HOME + "course_gv"));
        // The grid is filled only when the index answer arrives, so a non-null adapter alone does
        // not show the index has been applied.
        await(() -> courses.getAdapter() != null && courses.getCount() > 0);
        return courses;
    }

    private static Intent tap(GridView grid, int position) {
        // A fresh row view is built with a null convertView and its own click is performed, which
        // runs the row's listener rather than the grid's item-click path.
        grid.getAdapter().getView(position, null, grid).performClick();
        return nextStarted();
    }

    private static Intent click(MainChangeTowActivity main, String name) {
        click(main, id(name));
        return nextStarted();
    }

    @Test
    public void theHomeTabShowsTheIndexAndOpensWhatIsTapped() throws Exception {
        int uid = newUser("13900001101", "123456").getIntValue("ID");
        // Binding the user to this company gives them three required courses, which is the count
        // the compulsory section needs to show.
        server.store.employ(uid, "华北电力公司"); // it requires 311, 312 and 402
        MainChangeTowActivity main = throughLogin("13900001101");
        GridView courses = home(main);

        // Page 0 is instantiated directly from the adapter because the pager keeps no stable child
        // views to click.
        ViewPager banners = main.findViewById(id(HOME.substring(0, HOME.length() - 1)));
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        Intent banner = nextStarted();
        assertOpened(H5Activity.class, banner);
        // The banner's link has the user's id appended as a uid query parameter.
        assertTrue(banner.getStringExtra("webUrl").endsWith("/media/web/safety-month.html?uid=" + uid));
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick(); // no link
        assertNull(nextStarted());

        GridView functions = main.findViewById(id(HOME + "table"));
        // A personal user sees four function tiles; the enterprise user in the next test sees six,
        // with exams and materials added.
        assertEquals(4, functions.getCount()); // a personal user's
        assertOpened(CourseCategoryActivity.class, tap(functions, 0));
        assertOpened(ScenesAllActivity.class, tap(functions, 1));
        assertEquals(page("jiangshi?uid=" + uid), tap(functions, 2).getStringExtra("webUrl"));
        assertOpened(CordovaWebActivity.class, tap(functions, 3));

        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_change_two_layout_mycourse_ll).getVisibility());
        GridView compulsory = main.findViewById(id(HOME + "my_course_gv"));
        // Three tiles for 311, 312 and 402. Position 0 opens 311 as a video and position 2 opens
        // 402 as a PDF, so the screen opened depends on each course's kind.
        assertEquals(3, compulsory.getCount());
        Intent video = tap(compulsory, 0);
        assertOpened(DemanVideoActivity.class, video);
        assertEquals(311, video.getIntExtra("CourseID", 0));
        Intent pdf = tap(compulsory, 2);
        assertOpened(PdfPlayActivity.class, pdf);
        assertEquals(402, pdf.getIntExtra("CourseID", 0));

        assertEquals("高效沟通", text(main.getWindow().getDecorView(), id(HOME + "scenes_title_tv1")));
        assertEquals("#通用场景--消防应急#", text(main.getWindow().getDecorView(), id(HOME + "scenes_table_tv2")));
        // The third scene slot carries scene 102, opened with Type 2 and the scene's name as
        // CourseName.
        Intent scene = click(main, HOME + "scenes_rl3");
        assertOpened(GeneralSceneActivity.class, scene);
        assertEquals(102, scene.getIntExtra("SceneId", 0));
        assertEquals(2, scene.getIntExtra("Type", 0));
        assertEquals("安全上岗", scene.getStringExtra("CourseName"));

        GridView teachers = main.findViewById(id(HOME + "teacher_gv"));
        // Every teacher in the index is listed; the first one links to teacher 801's detail page.
        assertEquals(13, teachers.getCount());
        assertEquals(page("teacher/teacherdetail/801?uid=" + uid), tap(teachers, 0).getStringExtra("webUrl"));

        Intent recommended = tap(courses, 0);
        assertOpened(DemanVideoActivity.class, recommended);
        assertEquals(301, recommended.getIntExtra("CourseID", 0));
        recommended = tap(courses, 1);
        assertOpened(PdfPlayActivity.class, recommended);
        assertEquals(401, recommended.getIntExtra("CourseID", 0));

        // Each "more" link on the home tab opens the same destination as its matching function
        // tile.
        assertOpened(MyCourseActivity.class, click(main, HOME + "mycourse_more_tv"));
        assertOpened(ScenesAllActivity.class, click(main, HOME + "scenes_more_tv"));
        assertEquals(page("jiangshi?uid=" + uid), click(main, HOME + "teacher_more_tv").getStringExtra("webUrl"));
        assertOpened(CourseCategoryActivity.class, click(main, HOME + "course_more_tv"));
    }

    @Test
    public void anEnterpriseUserHasExamsAndMaterialsAndFewerThanThreeCompulsoryCoursesStayHidden() {
        // User 1 is an enterprise user whose company requires only two courses, so the compulsory
        // section must stay hidden.
        MainChangeTowActivity main = throughLogin("13800000001"); // type 2; the company requires two courses
        home(main);
        GridView functions = main.findViewById(id(HOME + "table"));
        assertEquals(6, functions.getCount());
        // Tile 4 opens the exam page for uid 1 and tile 5 opens the materials library.
        assertEquals(page("personal/Paclass/Exam?uid=1"), tap(functions, 4).getStringExtra("webUrl"));
        assertOpened(DataBaseActivity.class, tap(functions, 5));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_main_change_two_layout_mycourse_ll).getVisibility());
    }

    @Test
    public void loggedOutTheHomeTabSendsTheCommunityToLoginFirstAndShowsNoCompulsoryCourses() {
        // Built with no intent and no login, so the home index loads for a logged-out user.
        MainChangeTowActivity main = Robolectric.buildActivity(MainChangeTowActivity.class).setup().get();
        home(main);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_main_change_two_layout_mycourse_ll).getVisibility());
        // Tile 3 is the community; when logged out it opens the login screen and toasts the reason
        // instead.
        assertOpened(LoginActivity.class, tap(main.findViewById(id(HOME + "table")), 3));
        assertEquals("请先登录再进入圈子", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMyTabOpensEachOfItsPages() {
        MainChangeTowActivity main = throughLogin("13800000001");
        click(main, R.id.main_tab_my_tv);
        // Each pair is a view id name and the page path it should open, and the test user's uid 1
        // is appended to every path.
        String[][] pages = {{"fragment_my_collect_ll", "Personal/Favorite/Class"}, {"fragment_my_attention_ll", "Personal/Attention/Class"},
                {"fragment_my_test_img", "personal/Paclass/Exam"}, {"fragment_my_select_img", "personal/xuanke/nofill"},
                {"fragment_my_learn_img", "Personal/Point/Period"}};
        for (String[] item : pages) {
            Intent opened = click(main, item[0]);
            assertOpened(H5Activity.class, opened);
            assertEquals(page(item[1] + "?uid=1"), opened.getStringExtra("webUrl"));
        }
        // The map and course entries open native screens rather than H5 pages.
        assertOpened(LearnMapActivity.class, click(main, "fragment_my_map_img"));
        assertOpened(MyCourseActivity.class, click(main, "fragment_my_course_img"));
    }

    @Test
    public void aPersonalUsersMyTabHidesSelectMapAndTest() {
        MainChangeTowActivity main = throughLogin("13800000002");
        click(main, R.id.main_tab_my_tv);
        // For a personal user, the select, map and test rows are all hidden, while the course
        // entry stays visible.
        for (int hidden : new int[]{R.id.fragment_my_select_rl, R.id.fragment_my_map_ll, R.id.fragment_my_test_rl}) {
            assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_my_course_img).getVisibility());
    }

    @Test
    public void theMessagesTabSendsALoggedOutUserToLogInAndThenLoadsTheirPage() {
        ActivityController<MainChangeTowActivity> controller = fromLauncher();
        MainChangeTowActivity main = controller.get();
        click(main, R.id.main_tab_message_tv);
        // The messages tab asks for a login through startActivityForResult with request code
        // 20001, so its result can be sent back to this screen.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertOpened(LoginActivity.class, login.intent);
        assertEquals(20001, login.requestCode);
        // The same login intent also sits on the plain started queue. Taking it off there lets the
        // next line show that no second login was started, even though the tab asks both on
        // creation and on resume.
        nextStarted();
        assertNull(nextStarted()); // asked on creation and on resume: one login

        // The main screen is paused while the login runs, as it would be behind it. The login's
        // result code is then delivered to the main screen before it resumes, and it is on that
        // resume that the messages page loads for user 2.
        controller.pause();
        LoginActivity screen = LoginTest.login(login.intent, "13800000002", "123456");
        await(screen::isFinishing);
        shadowOf(main).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        controller.resume();
        assertEquals(page("personal/sys/index?uid=2"), web(main, R.id.wv_course_html).getLastLoadedUrl());
        assertEquals("消息", text(main.getWindow().getDecorView(), R.id.main_title_tv));
    }

    @Test
    public void theMessagesPageOpensALinkToAnotherSiteInTheBrowser() {
        MainChangeTowActivity main = throughLogin("13800000002");
        click(main, R.id.main_tab_message_tv);
        WebView view = main.findViewById(R.id.wv_course_html);
        // A link to another host is handed to the page's WebViewClient. The web view keeps its own
        // page, and an ACTION_VIEW intent carries the link instead.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.org/news.html");
        assertEquals(page("personal/sys/index?uid=2"), web(main, R.id.wv_course_html).getLastLoadedUrl());
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
    }

    @Test
    public void leavingTheLoginWithoutLoggingInBringsBackTheHomeTab() {
        ActivityController<MainChangeTowActivity> controller = fromLauncher();
        MainChangeTowActivity main = controller.get();
        click(main, R.id.main_tab_contacts_tv);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertOpened(LoginActivity.class, login.intent);
        nextStarted();

        controller.pause();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        // Backing out of the login without logging in; its result code is delivered unchanged to
        // the main screen.
        click(screen, R.id.img_back);
        shadowOf(main).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        controller.resume();
        // Nothing is started after the result: the home tab is selected again and the contacts web
        // view was never added to the screen.
        assertNull(nextStarted());
        assertTrue(main.findViewById(R.id.main_tab_home_tv).isSelected());
        assertNull(main.findViewById(R.id.wv_contact_html));
    }

    @Test
    public void theContactsTabLoadsTheFriendsPageOpensItsLinksInChatAndNamesTheUser() throws Exception {
        MainChangeTowActivity main = throughLogin("13800000002");
        click(main, R.id.main_tab_contacts_tv);
        assertEquals("http://203.0.113.10:84/personal/friend/index?uid=2", web(main, R.id.wv_contact_html).getLastLoadedUrl());

        WebView view = main.findViewById(R.id.wv_contact_html);
        // A chat link inside the friends page is opened in ChatActivity with the same URL, rather
        // than inside the contacts web view.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page("personal/friend/chat/9?uid=2"));
        Intent chat = nextStarted();
        assertOpened(ChatActivity.class, chat);
        assertEquals(page("personal/friend/chat/9?uid=2"), chat.getStringExtra("webUrl"));

        ContactsFragment.JavaScriptInterface bridge =
                (ContactsFragment.JavaScriptInterface) shadowOf(view).getJavascriptInterface("APPH5Interface");
        fromPage(() -> bridge.GetRealName("李华"));
        assertEquals("李华", text(main.getWindow().getDecorView(), R.id.main_title_tv));
    }

    @Test
    public void fromTheLauncherTheMainScreenLeadsToTheProfileCardSearchMyInfoAndSettings() {
        // Built from the splash's intent while logged out; each top-bar button opens its own
        // screen.
        MainChangeTowActivity main = fromLauncher().get();
        assertOpened(UserCardActivity.class, click(main, "main_card_tv"));
        assertOpened(SearchActivity.class, click(main, "main_search_tv"));
        assertOpened(MyInfoActivity.class, click(main, "main_info_tv"));
        assertOpened(SetupActivity.class, click(main, "main_setup_tv"));
    }

    @Test
    public void anIndexWithTwoScenesAndNoRecommendedCourseShowsThemAndEmptyTilesOpenNothing() throws Exception {
        MainChangeTowActivity main = Robolectric.buildActivity(MainChangeTowActivity.class).setup().get();
        home(main);
        // The live index is fetched, then cut down to the first two scenes with every recommended
        // course removed. It is fed to the home fragment's success handler, as if the server had
        // answered with it.
        JSONObject index = post("Course/GetIndexData", new JSONObject());
        List<Object> scenes = index.getJSONObject("Info").getJSONArray("LearnScene");
        // subList is a view of the array, so clearing it removes scenes 3 onward from the JSON
        // that gets serialized below.
        scenes.subList(2, scenes.size()).clear(); // the index of a server that has two scenes
        index.getJSONObject("Info").getJSONArray("RecommendCourse").clear(); // and recommends nothing
        ((MainChangeTwoFragment) main.getFragmentManager().findFragmentById(R.id.main_content_fl))
                .requestJsonOnSucceed(index.toJSONString(), 1);
        // With two scenes, they fill slots 1 and 3 and slot 2 stays empty, so tapping slot 2
        // starts nothing while slot 3 still opens scene 102.
        assertEquals("#通用场景--新员工入职#", text(main.getWindow().getDecorView(), id(HOME + "scenes_table_tv1")));
        assertEquals("#通用场景--安全上岗#", text(main.getWindow().getDecorView(), id(HOME + "scenes_table_tv3")));
        assertEquals(102, click(main, HOME + "scenes_rl3").getIntExtra("SceneId", 0));
        assertNull(click(main, HOME + "scenes_rl2"));
        assertEquals(0, ((GridView) main.findViewById(id(HOME + "course_gv"))).getCount());
    }

    @Test
    public void theBannersStopTurningOnceTheHomeTabIsLeft() {
        MainChangeTowActivity main = Robolectric.buildActivity(MainChangeTowActivity.class).setup().get();
        home(main);
        ViewPager banners = main.findViewById(id(HOME.substring(0, HOME.length() - 1)));
        // 4.1 seconds of main-looper time at one turn every two seconds gives two turns, moving
        // the pager from item 0 to item 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(2, banners.getCurrentItem()); // a turn every two seconds
        click(main, R.id.main_tab_my_tv);
        // Ten more seconds pass after leaving the home tab, and the pager stays on item 2, so no
        // turn is still scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, banners.getCurrentItem());
    }
}
