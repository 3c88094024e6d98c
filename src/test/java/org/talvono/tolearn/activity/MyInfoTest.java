/*
 * Drives the personal menu screen through Robolectric and checks which screen each tappable area
 * opens, both when signed in and when signed out. A tap finishes the screen, so each click gets a
 * freshly built screen from menu(). The started intent is then read back through nextStarted and
 * matched against H5Test's page helper. The signed-in case also checks that the panels become
 * visible only after two seconds of main-looper time.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvono.tolearn.activity.H5Test.assertOpened;
import static org.talvono.tolearn.activity.H5Test.page;

public class MyInfoTest extends AppTest {
    /**
     * Kept in the same order as the page paths in the signed-in test, so PANELS[i] pairs with
     * pages[i].
     */
    private static final int[] PANELS = {R.id.my_info_ll1, R.id.my_info_ll2, R.id.my_info_ll3, R.id.my_info_ll4,
            R.id.my_info_ll5};

    private static MyInfoActivity menu() {
        return Robolectric.buildActivity(MyInfoActivity.class).setup().get();
    }

    @Test
    public void loggedInEachPanelOpensItsPageForTheUser() throws Exception {
        int uid = signIn("13900000821").getIntValue("ID");
        String[] pages = {"personal/paclass/unlearn?uid=" + uid, "personal/Paclass/Exam?uid=" + uid,
                "personal/sys/index?uid=" + uid, "label/index", "personal/favorite/class?uid=" + uid};
        MyInfoActivity shown = menu();
        // The last panel is still invisible right after setup; it takes idling the main looper by
        // two seconds of virtual time for all five to show.
        assertEquals(View.INVISIBLE, shown.findViewById(PANELS[4]).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int panel : PANELS) assertEquals(View.VISIBLE, shown.findViewById(panel).getVisibility());
        for (int i = 0; i < PANELS.length; i++) {
            MyInfoActivity menu = menu();
            click(menu, PANELS[i]);
            Intent started = nextStarted();
            assertOpened(H5Activity.class, started);
            assertEquals(page(pages[i]), started.getStringExtra("webUrl"));
            assertTrue(menu.isFinishing());
        }
        MyInfoActivity menu = menu();
        // Signed in, a tap on the outer layout starts nothing and only closes the menu, whereas
        // signed out the same tap opens login.
        click(menu, R.id.my_info_rl);
        assertNull(nextStarted());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void loggedOutEveryTapOpensLogin() {
        int[] all = {R.id.my_info_rl, PANELS[0], PANELS[1], PANELS[2], PANELS[3], PANELS[4]};
        for (int id : all) {
            MyInfoActivity menu = menu();
            click(menu, id);
            assertOpened(LoginActivity.class, nextStarted());
            assertTrue(menu.isFinishing());
        }
    }
}
