/*
 * Tests of the video course screen and the share screen, against the test server. start() opens
 * DemanVideoActivity with the course id and waits for the chosen or unchosen label, the sign that
 * the course answer has been applied. titleBar and menu open the screen's popups by touch and
 * toggle. catalog, buy and viewed call the server API directly to set up or read a user's course
 * state. idle advances looper time only, while settle also sleeps real time so answers from the
 * network can arrive.
 */
package org.talvono.tolearn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.share.ShareActivity;

import java.time.Duration;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCourseTest extends AppTest {

    /** Opens a course as its callers do, and waits for the server's answer to show. */
    static DemanVideoActivity open(int courseId) {
        return start(courseId).get();
    }

    static ActivityController<DemanVideoActivity> start(int courseId) {
        // Both extras carry the same int, the course id.
        Intent intent = new Intent().putExtra("CourseID", courseId).putExtra("webUrl", courseId);
        ActivityController<DemanVideoActivity> controller = Robolectric.buildActivity(DemanVideoActivity.class, intent).setup();
        DemanVideoActivity video = controller.get();
        // Either label being visible means the course answer has been applied.
        await(() -> video.choosedTv.getVisibility() == View.VISIBLE || video.unChoosedTv.getVisibility() == View.VISIBLE);
        return controller;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets an answer on its way reach the screen. */
    private static void settle() throws InterruptedException {
        // 300 ms of real time lets a pending answer arrive; idle then runs what it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the video: its controller shows, and with it the title bar; answers the bar. */
    private static View titleBar(DemanVideoActivity video) {
        long t = SystemClock.uptimeMillis();
        video.videoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at one point make a single tap.
        video.videoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advancing past the double-tap timeout lets any handling that waits out a possible second
        // tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        // The newest popup is the title bar that the tap brought up.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The title bar's menu: follow, favourite, share. */
    private static View menu(DemanVideoActivity video) {
        ((ToggleButton) titleBar(video).findViewById(R.id.activity_deman_video_right_img)).setChecked(true);
        // Checking the toggle opens the menu, which is now the newest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course's first catalogue entry as the server tells it to user. */
    private static JSONObject catalog(JSONObject user, int courseId) throws Exception {
        return catalog(user, courseId, 0);
    }

    /** The course's catalogue entry catalogId (0: its first) as the server tells it to user. */
    private static JSONObject catalog(JSONObject user, int courseId, int catalogId) throws Exception {
        JSONObject body = new JSONObject();
        body.put("courseID", courseId);
        body.put("catalogID", catalogId);
        body.put("userId", user.getString("ID"));
        body.put("code", user.getString("Code"));
        // The entry is read as the given user, by ID and Code, from Info.CatalogInfos[0] of the
        // answer.
        return post("Course/GetCatalogByID", body).getJSONObject("Info").getJSONArray("CatalogInfos").getJSONObject(0);
    }

    private static void buy(JSONObject user, int courseId) throws Exception {
        JSONObject body = new JSONObject();
        body.put("courseId", courseId);
        body.put("userId", user.getIntValue("ID"));
        // Registers the course for the user on the server, so the screen sees it as bought.
        post("Course/InsertCourseUserInfo", body);
    }

    @Test
    public void playTheCourseAsTheServerDescribesIt() {
        DemanVideoActivity video = open(301);
        // Logged out, the course shows as not chosen.
        assertEquals(View.VISIBLE, video.unChoosedTv.getVisibility());
        assertEquals(View.GONE, video.choosedTv.getVisibility());
        await(video.videoView::isPlaying);
        idle(5);
        // Five seconds of looper time must move playback to at least 5000 ms.
        assertTrue(video.videoView.getCurrentPosition() >= 5000);
        assertEquals("安全生产基础", text(titleBar(video), R.id.deman_course_name_tv));
        // The detail page is WebHead plus the course path with the course id.
        assertEquals(HttpUrlConstant.WebHead + "class/courseAPP/301",
                shadowOf((WebView) video.findViewById(R.id.deman_down_html)).getLastLoadedUrl());
    }

    @Test
    public void eachFurtherMinuteOfABoughtCourseIsReported() throws Exception {
        JSONObject user = signIn("13900003021");
        buy(user, 301);
        DemanVideoActivity video = open(301);
        assertEquals(View.VISIBLE, video.choosedTv.getVisibility());
        idle(61); // the check runs each second, at some point within the second
        // ViewLong counts reported minutes: 1 after the first minute, then 2 after the second.
        await(() -> viewed(user, 301) == 1);
        idle(60);
        await(() -> viewed(user, 301) == 2);
    }

    private static int viewed(JSONObject user, int courseId) {
        return viewed(user, courseId, 0);
    }

    private static int viewed(JSONObject user, int courseId, int catalogId) {
        try {
            return catalog(user, courseId, catalogId).getIntValue("ViewLong");
        } catch (Exception e) {
            // Checked exceptions are wrapped so this can be used inside await lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void chooseTheCourse() throws Exception {
        JSONObject user = signIn("13900003031");
        DemanVideoActivity video = open(302);
        click(video, R.id.deman_course_unchoosed_tv);
        await(() -> video.choosedTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.unChoosedTv.getVisibility());
        // Choosing the course buys it on the server.
        assertTrue(catalog(user, 302).getBooleanValue("IsBuy"));
    }

    @Test
    public void followTheCourseFromTheMenu() throws Exception {
        JSONObject user = signIn("13900003041");
        View menu = menu(open(301));
        assertEquals("关注", text(menu, R.id.attention_tv));
        tap(menu, R.id.play_pop_ll_guanzhu);
        awaitToast("课程关注成功");
        // The menu label switches once the follow succeeds.
        assertEquals("已关注", text(menu, R.id.attention_tv));
        assertTrue(catalog(user, 301).getBooleanValue("IsAttention"));
    }

    @Test
    public void favouriteTheCourseFromTheMenu() throws Exception {
        JSONObject user = signIn("13900003051");
        View menu = menu(open(301));
        tap(menu, R.id.play_pop_ll_collect);
        awaitToast("课程收藏成功");
        assertEquals("已收藏", text(menu, R.id.collect_tv));
        assertTrue(catalog(user, 301).getBooleanValue("IsFavorite"));
    }

    @Test
    public void shareTheCourseFromTheMenu() {
        tap(menu(open(301)), R.id.play_pop_ll_share);
        Intent started = nextStarted();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://m.course-site.example/Class/Course/301", started.getStringExtra("link"));
        assertEquals("我在ddu学习了这门课程，一块来学习吧。", started.getStringExtra("title"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        ((GridView) share.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        awaitToast("您还没有安装微信");
        click(share, R.id.butom_cancel_button);
        assertTrue(share.isFinishing());
        // Cancel finishes the share screen with result code 106.
        assertEquals(106, shadowOf(share).getResultCode());
    }

    // The rules these jobs rest on.

    @Test
    public void loggedOutTheCourseCannotBeChosenFollowedOrFavourited() {
        DemanVideoActivity video = open(301);
        click(video, R.id.deman_course_unchoosed_tv);
        assertEquals("请先登录再选择该课程", ShadowToast.getTextOfLatestToast());
        // A logged-out choose shows a toast and starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        View menu = menu(video);
        tap(menu, R.id.play_pop_ll_guanzhu);
        assertEquals("请先登录再添加关注", ShadowToast.getTextOfLatestToast());
        tap(menu, R.id.play_pop_ll_collect);
        assertEquals("请先登录再添加收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatIsAlreadyFollowedOrFavouritedShowsSoAndIsNotSentAgain() throws Exception {
        JSONObject user = signIn("13900003061");
        // One body carries both the attention and favourite fields; each endpoint is sent the same
        // body.
        JSONObject mark = new JSONObject();
        mark.put("userId", user.getIntValue("ID"));
        mark.put("code", user.getString("Code"));
        mark.put("attentionType", 1);
        mark.put("attentionID", 302);
        mark.put("favoriteType", 1);
        mark.put("favoriteID", 302);
        post("Account/InsertPaAttention", mark);
        post("Account/InsertPaFavorite", mark);
        View menu = menu(open(302));
        assertEquals("已关注", text(menu, R.id.attention_tv));
        assertEquals("已收藏", text(menu, R.id.collect_tv));
        // The follow icon is also marked selected.
        assertTrue(menu.findViewById(R.id.attention_img).isSelected());
        tap(menu, R.id.play_pop_ll_guanzhu);
        // Taps on marks already set only toast; they send nothing.
        assertEquals("该课程已添加关注,无需重复添加", ShadowToast.getTextOfLatestToast());
        tap(menu, R.id.play_pop_ll_collect);
        assertEquals("该课程已添加收藏,无需重复添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressIsReportedOnlyForABoughtCourse() throws Exception {
        JSONObject user = signIn("13900003071");
        DemanVideoActivity video = open(302);
        await(video.videoView::isPlaying);
        idle(61);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Unbought, a minute passes with no report toast and ViewLong stays 0.
        assertEquals(0, catalog(user, 302).getIntValue("ViewLong"));
    }

    @Test
    public void reportingStopsOnceTheVideoIsWatchedToItsEnd() throws Exception {
        JSONObject user = signIn("13900003081");
        buy(user, 301);
        DemanVideoActivity video = open(301);
        idle(1);
        for (int minute = 1; minute <= 3; minute++) {
            idle(60);
            int m = minute;
            // Each minute must give exactly one more reported minute and exactly one more toast.
            await(() -> viewed(user, 301) == m && ShadowToast.shownToastCount() == m);
            settle(); // each answer in before the next minute, as on a real clock
        }
        // After three reported minutes the server marks the entry complete.
        assertTrue(catalog(user, 301).getBooleanValue("IsViewComplete"));
        idle(60);
        settle();
        // Another minute adds no toast, so reporting has stopped, while playback goes on.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(video.videoView.isPlaying());
        // the next entry, picked on the detail page, is reported from its first minute on
        WebView page = (WebView) video.findViewById(R.id.deman_down_html);
        ((DemanVideoActivity.JavaScriptInterface) shadowOf(page).getJavascriptInterface("APPH5Interface"))
                .PlayVideoAndroid(301, 3012);
        // The new entry counts as started once it plays at a position below 60000 ms.
        await(() -> video.videoView.isPlaying() && video.videoView.getCurrentPosition() < 60000);
        idle(61);
        await(() -> viewed(user, 301, 3012) == 1);
        settle();
        // One more toast makes 4.
        assertEquals(4, ShadowToast.shownToastCount()); // that minute once, not once per load
    }

    @Test
    public void aPlatformWhoseClientIsInstalledGetsTheLink() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        Intent intent = new Intent(app(), ShareActivity.class).putExtra("title", "一起学习")
                .putExtra("content", "http://m.course-site.example/Class/Course/302")
                .putExtra("link", "http://m.course-site.example/Class/Course/302");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ((GridView) share.findViewById(R.id.gridView1)).performItemClick(null, 2, 2);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("http://m.course-site.example/Class/Course/302", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("一起学习", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.isFinishing());
        assertEquals("分享结束了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseWithoutAVideoSaysSo() {
        DemanVideoActivity video = open(303);
        // Course 303 has no video, so a toast shows and nothing plays.
        awaitToast("该课件没有视频");
        assertFalse(video.videoView.isPlaying());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        DemanVideoActivity video = open(301);
        WebView page = (WebView) video.findViewById(R.id.deman_down_html);
        String own = HttpUrlConstant.WebHead + "class/courseAPP/302";
        // An address under WebHead is handled in place: the call answers true and the page loads
        // it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, own));
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        // Another site's address also answers true, but the page stays where it was and an
        // ACTION_VIEW intent is started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://elsewhere.example/a"));
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://elsewhere.example/a", started.getDataString());
    }

    /** A player whose buffering reports the test makes. */
    static class Buffering extends MediaPlayer {
        /**
         * Keeps the listener the screen registers, so the test can send buffering updates without
         * a real stream.
         */
        private OnBufferingUpdateListener listener;

        @Override
        public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
            this.listener = listener;
        }

        void report(int percent) {
            // Before a listener is set, a report does nothing.
            if (listener != null) listener.onBufferingUpdate(this, percent);
        }
    }

    private static void playOrPause(DemanVideoActivity video) {
        // The MediaController sits beside the video in the same parent; its first child is clicked
        // as the play/pause control.
        ViewGroup bar = (ViewGroup) video.videoView.getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof MediaController) {
                ((ViewGroup) bar.getChildAt(i)).getChildAt(0).performClick();
            }
        }
    }

    @Test
    public void bufferingLeavesAPauseAndTheBackgroundAlone() {
        ActivityController<DemanVideoActivity> controller = start(301);
        DemanVideoActivity video = controller.get();
        await(video.videoView::isPlaying);
        Buffering stream = new Buffering();
        video.onInfo(stream, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // Buffering reaching 60% while playing keeps the video playing.
        stream.report(60);
        assertTrue(video.videoView.isPlaying());
        playOrPause(video);
        stream.report(80);
        // After a user pause, buffering progress must not resume playback.
        assertFalse(video.videoView.isPlaying());
        playOrPause(video);
        video.onInfo(stream, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        controller.pause();
        stream.report(60);
        // With the screen paused, buffering progress leaves the video stopped.
        assertFalse(video.videoView.isPlaying());
        controller.resume();
        // Resuming the screen plays again.
        assertTrue(video.videoView.isPlaying());
    }

    private static void swipe(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up span 100 ms, one vertical drag at a fixed x.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aSecondSwipeInFullScreenGoesOnFromTheVolumeTheFirstSet() {
        ActivityController<DemanVideoActivity> controller = start(301);
        // The landscape qualifier and a configuration change put the screen in full-screen layout.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        View video = controller.get().videoView;
        swipe(video, 400, 300, 100); // up on the right side
        int first = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(first + "", first > 2);
        // The second, shorter swipe must raise the volume above the first result. That shows it
        // starts from the volume the first swipe set, not from the original 2.
        swipe(video, 400, 300, 240);
        int second = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(first + " then " + second, second > first);
    }
}
