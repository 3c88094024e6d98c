/*
 * Tests of the splash screen's routing. The first run leads to the guide and then the main screen;
 * later runs go straight to the main screen; leaving with back starts nothing. splashLeadsTo
 * checks the shown version, then waits for the started intent and for the splash to finish.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private Intent splashLeadsTo() {
        NavigationActivity splash = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The version text view is awaited before its text is read.
        await(() -> splash.findViewById(R.id.tv_vision) != null);
        assertEquals("1.0", text(splash.getWindow().getDecorView(), R.id.tv_vision));
        // The splash waits 2.5 s of real time on its own timer thread.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        await(splash::isFinishing);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsToTheMainScreen() {
        assertEquals(GuideActivity.class.getName(), splashLeadsTo().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.guide_start_tv);
        assertEquals(MainChangeTowActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The guide stores "1" under the key as spelled; the default "0" marks a first run.
        assertEquals("1", new SharedPreferencesUtil(app()).getData("isFrist", "0"));
    }

    @Test
    public void laterRunsGoStraightToTheMainScreen() {
        // Presetting the flag to "1" makes this a later run.
        new SharedPreferencesUtil(app()).saveData("isFrist", "1");
        assertEquals(MainChangeTowActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashWithBackOpensNothingLater() throws Exception {
        ActivityController<NavigationActivity> splash = Robolectric.buildActivity(NavigationActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Three seconds of real time outlast the splash timer. The idle that follows runs anything
        // the timer posted.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }
}
