/*
 * Both test player screens must show a control labelled 播放 and start playing when it is tapped.
 * withText searches the decor view depth-first for a view with exactly that text.
 * playsOnItsController waits for the control to show, taps it, and checks that playback has moved
 * on.
 */
package org.talvono.tolearn.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.time.Duration;

import io.vov.vitamio.widget.VideoView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestPlayersTest extends AppTest {

    /** The view showing text under root, if any. */
    private static View withText(View root, String text) {
        // Only a full, exact text match counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            // Children are searched in order, and the first match at any depth is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opened, the player shows its controller; play on it plays the media. */
    private static void playsOnItsController(Activity player, int videoId) {
        VideoView video = (VideoView) player.findViewById(videoId);
        View root = player.getWindow().getDecorView();
        // isShown also requires every ancestor to be visible, so this waits for the controller
        // itself to appear.
        await(() -> withText(root, "播放") != null && withText(root, "播放").isShown());
        assertFalse(video.isPlaying());
        withText(root, "播放").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(video.isPlaying());
        // After 2 s of looper time, the position must have reached 2000 ms.
        assertTrue(video.getCurrentPosition() >= 2000);
    }

    @Test
    public void theTwoTestPlayersOpenAndPlayTheirMedia() {
        playsOnItsController(Robolectric.buildActivity(DemanTestActivity.class).setup().get(), R.id.deman_video_view);
        // The two screens keep their video view under different ids.
        playsOnItsController(Robolectric.buildActivity(DemandActivity.class).setup().get(), R.id.surface_view);
    }
}
