/*
 * Checks the feedback screen: blank text is refused with the screen left open, while real text is
 * trimmed, counted, submitted and stored for the user.
 */
package org.talvono.tolearn.activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedBackTest extends AppTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextReachesTheServer() throws Exception {
        int id = newUser("13900000712", "123456").getIntValue("ID");
        UserCardTest.signIn("13900000712", "123456");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Three spaces count as empty, so the text is trimmed before the check.
        type(feedback, R.id.feedback_layout_content_ed, "   ");
        click(feedback, R.id.feedback_layout_btn);
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_layout_content_ed, " 希望增加离线下载 ");
        // The counter counts the untrimmed text: 8 characters plus 2 spaces gives 10, out of 100.
        assertEquals("10/100", UserCardTest.shown(feedback, R.id.feedback_layout_tv));
        click(feedback, R.id.feedback_layout_btn);
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server stores the trimmed text, without the surrounding spaces.
        assertEquals(Collections.singletonList("希望增加离线下载"), server.store.feedbackOf(id));
    }
}
