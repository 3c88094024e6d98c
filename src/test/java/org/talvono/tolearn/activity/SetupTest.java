/*
 * Tests of the settings screen. They cover the play-on-mobile-network toggle kept in
 * SharedPreferences, cache clearing, key handling, links to sub-screens, and logout. setup()
 * builds a fresh SetupActivity on each call, so a second call shows what the first one stored.
 * confirm() presses OK on the latest dialog and drains the main looper, so it must follow a click
 * that opens a dialog.
 */
package org.talvono.tolearn.activity;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.selreza.com.cn.utils.FileUtil;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetupTest extends AppTest {

    private static SetupActivity setup() {
        // Each call creates a new screen, which reads the stored toggle state when it starts.
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Runs the work the OK click posted, such as clearing or finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean stored() {
        // getData answers an Object, with false when nothing is stored, so it is cast back to
        // Boolean.
        return (Boolean) new SharedPreferencesUtil(app()).getData(ShareName.NoWifiPlay, false);
    }

    @Test
    public void theMobileNetworkToggleIsSavedToastedAndRestoredInBothStates() {
        // The first click on a fresh screen turns play on from the default false. The second click
        // happens on another new screen, so it can only turn play off if that screen restored true
        // from preferences.
        click(setup(), R.id.act_setup_isplay_inmobile_tb);
        assertEquals("已开启移动网络下播放", ShadowToast.getTextOfLatestToast());
        assertTrue(stored());
        click(setup(), R.id.act_setup_isplay_inmobile_tb);
        assertEquals("已关闭移动网络下播放", ShadowToast.getTextOfLatestToast());
        assertFalse(stored());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File cache = Environment.getExternalStoragePublicDirectory("KJLibrary/cache");
        // The category screen is opened first so the cache directory holds something; the non-zero
        // check below depends on that.
        CourseCategoryActivity categories = Robolectric.buildActivity(CourseCategoryActivity.class).setup().get();
        await(() -> ((ListView) categories.findViewById(R.id.act_course_category_left_lv)).getAdapter() != null);
        SetupActivity setup = setup();
        // The label must match FileUtil's own size string for the same directory.
        assertEquals(FileUtil.getDirSizeStr(cache), shown(setup));
        assertNotEquals("0.0Kb", shown(setup));
        click(setup, R.id.act_setup_cleancache_ll);
        confirm();
        // The directory itself is removed, not just emptied.
        assertFalse(cache.exists());
        // The new size and the toast are expected only after 800 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("0.0Kb", shown(setup));
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
    }

    private static String shown(SetupActivity setup) {
        return UserCardTest.shown(setup, R.id.cache_size_tv);
    }

    @Test
    public void volumeKeysAreLeftToTheSystemAndBackLeaves() {
        SetupActivity setup = setup();
        // false from dispatchKeyEvent leaves volume keys to the system, and the screen stays open.
        assertFalse(setup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(setup.isFinishing());
        setup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void aboutChangePasswordAndFeedbackOpen() {
        SetupActivity setup = setup();
        click(setup, R.id.act_setup_about_ddu_ll);
        // The About screen is built from the started intent so its title can be checked.
        AboutCompanyActivity about = Robolectric.buildActivity(AboutCompanyActivity.class, nextStarted()).setup().get();
        assertEquals("关于我们", UserCardTest.shown(about, R.id.top_title_tv));
        click(setup, R.id.act_setup_change_pwd_ll);
        assertEquals(ChangePwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(setup, R.id.act_setup_feedback_ll);
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggingOutOpensTheLoginScreenAndForgetsTheUser() {
        // A user is signed in first so there is one to forget.
        UserCardTest.signIn("13800000002", "123456");
        SetupActivity setup = setup();
        click(setup, R.id.act_setup_logout_ll);
        confirm();
        assertTrue(setup.isFinishing());
        // The logout address is loaded into the screen's logoutWebview field.
        assertEquals("http://m.app.example/personal/sys/loginoutapp",
                shadowOf(setup.logoutWebview).getLastLoadedUrl());
        // The login screen is built from the started intent, so the checks below see preferences
        // after it has also been created.
        Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        // 0 and false are the defaults passed, so these hold whether the keys were reset or
        // removed.
        assertEquals(0, prefs.getData(ShareName.UserId, 0));
        assertEquals(false, prefs.getData(ShareName.IsLogin, false));
    }
}
