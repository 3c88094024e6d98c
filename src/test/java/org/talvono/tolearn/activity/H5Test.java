/*
 * Tests the web screen H5Activity. It opens URLs under HttpUrlConstant.WebHead, reaches the
 * APPH5Interface bridge through the WebView shadow, and checks which screens the bridge starts and
 * which calls finish the web screen. It also covers the avatar upload flow, how the back key walks
 * the web history, link routing and the offline toast. The static helpers are shared with other
 * tests.
 */
package org.talvono.tolearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.share.ShareActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5Test extends AppTest {
    /** A page of the app's web site (read after the stand-in's setting is in place). */
    static String page(String path) {
        return HttpUrlConstant.WebHead + path;
    }

    static final String PAGE = "class/courselist?uid=5";

    static H5Activity open(String url) {
        return Robolectric.buildActivity(H5Activity.class,
                new Intent(app(), H5Activity.class).putExtra("webUrl", url)).setup().get();
    }

    static ShadowWebView web(Activity activity, int id) {
        // The shadow exposes the last loaded URL, the registered JavaScript interfaces, the web
        // view client and the history.
        return shadowOf((WebView) activity.findViewById(id));
    }

    static H5Activity.JavaScriptInterface bridge(H5Activity h5) {
        return (H5Activity.JavaScriptInterface) web(h5, R.id.wv_main_html).getJavascriptInterface("APPH5Interface");
    }

    static void assertOpened(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void thePageIsLoadedAndItsBridgeOpensTheAppsScreens() {
        H5Activity h5 = open(page(PAGE));
        assertEquals(page(PAGE), web(h5, R.id.wv_main_html).getLastLoadedUrl());
        bridge(h5).GoCourse(301, 1);
        Intent video = nextStarted();
        assertOpened(DemanVideoActivity.class, video);
        assertEquals(301, video.getIntExtra("CourseID", 0));
        // GoCourse puts the course id under "webUrl" too, as an int.
        assertEquals(301, video.getIntExtra("webUrl", 0));
        bridge(h5).GoCourse(401, 2);
        Intent pdf = nextStarted();
        assertOpened(PdfPlayActivity.class, pdf);
        assertEquals(401, pdf.getIntExtra("CourseID", 0));
        bridge(h5).shareUrlInfo("http://m.learning.example/class/courseAPP/301", "安全生产");
        Intent share = nextStarted();
        assertOpened(ShareActivity.class, share);
        assertEquals("http://m.learning.example/class/courseAPP/301", share.getStringExtra("link"));
        assertEquals("安全生产", share.getStringExtra("title"));
        assertFalse(h5.isFinishing());
        // GoUrl(0) finishes the screen.
        bridge(h5).GoUrl(0);
        assertTrue(h5.isFinishing());

        // The LinkedHashMap keeps the calls in insertion order. Each call finishes its screen, so
        // every entry opens a fresh one.
        Map<Class<?>, Consumer<H5Activity.JavaScriptInterface>> finishing = new LinkedHashMap<>();
        finishing.put(DataBaseActivity.class, H5Activity.JavaScriptInterface::GoSkillData);
        finishing.put(LoginActivity.class, H5Activity.JavaScriptInterface::GoLogin);
        finishing.put(RegisterActivity.class, H5Activity.JavaScriptInterface::GoRegister);
        for (Map.Entry<Class<?>, Consumer<H5Activity.JavaScriptInterface>> call : finishing.entrySet()) {
            h5 = open(page(PAGE));
            call.getValue().accept(bridge(h5));
            assertOpened(call.getKey(), nextStarted());
            assertTrue(h5.isFinishing());
        }
    }

    @Test
    public void loggingOutFromThePageClearsTheCodeAndOpensLogin() throws Exception {
        signIn("13900000801");
        H5Activity h5 = open(page(PAGE));
        bridge(h5).GoLogOut();
        // The "x" default shows that an empty string was actually stored, not that the key is
        // missing.
        assertEquals("", new SharedPreferencesUtil(app()).getData(ShareName.RegisterTime, "x"));
        assertOpened(LoginActivity.class, nextStarted());
        assertTrue(h5.isFinishing());
    }

    @Test
    public void thePageUploadsItsUsersAvatarAndIsReloaded() throws Exception {
        JSONObject user = newUser("13900000802", "123456");
        String before = user.getString("HeadImg");
        H5Activity h5 = open(page(PAGE));
        bridge(h5).upLoadPhoto(user.getIntValue("ID"), user.getString("Code"));
        // Idling lets the bridge's choice dialog show. Item 1 leads to a picker answered with a
        // content URI, which is then cropped.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(h5).receiveResult(shadowOf(h5).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop hands back a 136 by 136 red bitmap as the new avatar.
        Bitmap picture = Bitmap.createBitmap(136, 136, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Intent crop = shadowOf(h5).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(h5).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // This logs in again until the stored HeadImg differs. Checked exceptions are wrapped,
        // because the lambda can only return a boolean.
        await(() -> {
            try {
                return !before.equals(login("13900000802", "123456").getString("HeadImg"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A second of idling lets the screen reload the page after the upload, exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, web(h5, R.id.wv_main_html).getReloadInvocations());
    }

    static void back(Activity activity) {
        // The screen's back handling needs both the down and the up event. Idling then runs any
        // work they posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only going offline changes the shadow's network. In both cases the broadcast makes the
        // screen re-check.
        if (!on) shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows a link of the page through the screen's web view client; the web view keeps the history. */
    static void follow(Activity activity, int id, String url) {
        WebView view = activity.findViewById(id);
        // Pushing the current URL before and the target after leaves two history entries, so the
        // view can go back.
        shadowOf(view).pushEntryToHistory(view.getUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(view).pushEntryToHistory(url);
    }

    @Test
    public void backGoesBackInThePageUnlessAtTheStartPageOnTheNoticePageOrOffline() {
        H5Activity h5 = open(page(PAGE));
        follow(h5, R.id.wv_main_html, page("class/courseAPP/301"));
        back(h5);
        assertFalse(h5.isFinishing());
        // Back loaded the previous page instead of closing the screen; a second back at the start
        // page closes it.
        assertEquals(page(PAGE), ((WebView) h5.findViewById(R.id.wv_main_html)).getUrl());
        back(h5);
        assertTrue(h5.isFinishing());

        h5 = open(page(PAGE));
        // On this notice page, back closes the screen even though there is history.
        follow(h5, R.id.wv_main_html, page("Personal/Sys/Index?uid=5"));
        back(h5);
        assertTrue(h5.isFinishing());

        h5 = open(page(PAGE)); // the start page redirects, so the screen has no page to go back to
        WebView view = h5.findViewById(R.id.wv_main_html);
        // Only the redirect target goes into the history, so back has no earlier page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page("class/courselist/index?uid=5"));
        shadowOf(view).pushEntryToHistory(page("class/courselist/index?uid=5"));
        back(h5);
        assertTrue(h5.isFinishing());

        h5 = open(page(PAGE));
        follow(h5, R.id.wv_main_html, page("class/courseAPP/301"));
        // Offline, back closes the screen instead of going back in the page.
        online(false);
        back(h5);
        assertTrue(h5.isFinishing());
    }

    /** A link to the page's own site opens in the screen; one to another site opens in the browser. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotInTheScreen() {
        H5Activity h5 = open(page(PAGE));
        WebView view = h5.findViewById(R.id.wv_main_html);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page("class/courseAPP/301"));
        // A same-site link loads in the view; the other site's link leaves the last URL unchanged
        // and starts ACTION_VIEW.
        assertEquals(page("class/courseAPP/301"), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.org/news.html");
        assertEquals(page("class/courseAPP/301"), shadowOf(view).getLastLoadedUrl());
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
    }

    @Test
    public void losingTheNetworkIsToldOnlyWhenItIsGone() {
        H5Activity h5 = open(page(PAGE));
        online(true);
        // A broadcast while online shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        online(false);
        assertEquals("没有网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheUserLeavesAndComesBackTwiceTheLostNetworkIsToldOnce() {
        ActivityController<H5Activity> controller = Robolectric.buildActivity(H5Activity.class,
                new Intent(app(), H5Activity.class).putExtra("webUrl", page(PAGE))).setup();
        // Two full leave-and-return cycles come before the network drops. A single toast then
        // shows that the screen reacts once, not once per return.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        online(false);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
