/*
 * Checks a bare BaseFragmentActivity subclass under Robolectric: its short toast shows the given
 * text, it reports no login on a fresh device, and startNextActivity with true starts the given
 * screen and finishes the current one.
 */
package org.selreza.com.cn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.talvono.tolearn.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseFragmentActivityTest extends AppTest {

    /**
     * An empty public static subclass, so that Robolectric can build an activity that has only the
     * base class's behaviour.
     */
    public static class Screen extends BaseFragmentActivity {
    }

    @Test
    public void aScreenStartedAsUsualToastsChecksTheLoginAndMovesOn() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.ToastorByShort("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.checkIsLogin());
        screen.startNextActivity(Screen.class, true);
        assertEquals(Screen.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
