/*
 * Rates a course from its video page. rate opens the video screen through VideoCourseTest.open and
 * calls the page bridge's CourseComment. It builds the evaluation screen from the intent that call
 * started, then sets the stars and text and submits. Signed in, the server store gains a comment
 * with the user's id, score and text, and the screen finishes. Signed out, a toast refuses the
 * rating and nothing is stored.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluationTest extends AppTest {

    /** The course page's CourseComment bridge call, as the page makes it; answers the screen it opens. */
    private static EvaluationActivity rate(int courseId, int stars, String comment) {
        DemanVideoActivity video = VideoCourseTest.open(courseId);
        WebView page = (WebView) video.findViewById(R.id.deman_down_html);
        ((DemanVideoActivity.JavaScriptInterface) shadowOf(page).getJavascriptInterface("APPH5Interface"))
                .CourseComment(courseId);
        Intent started = nextStarted();
        assertEquals(EvaluationActivity.class.getName(), started.getComponent().getClassName());
        EvaluationActivity rating = Robolectric.buildActivity(EvaluationActivity.class, started).setup().get();
        ((RatingBar) rating.findViewById(R.id.evaluation_course_dialog_roomRatingBar)).setRating(stars);
        type(rating, R.id.evaluation_course_dialog_edit, comment);
        click(rating, R.id.evaluation_course_dialog_submit);
        return rating;
    }

    @Test
    public void rateAndCommentOnTheCourse() throws Exception {
        JSONObject user = signIn("13900003091");
        EvaluationActivity rating = rate(302, 3, "讲得很清楚");
        awaitToast("评价提交成功");
        assertTrue(rating.isFinishing());
        List<JSONObject> comments = server.store.comments(302);
        // The new comment is appended, so the last entry is the one just submitted.
        JSONObject last = comments.get(comments.size() - 1);
        assertEquals(user.getIntValue("ID"), last.getIntValue("UserId"));
        assertEquals(3, last.getIntValue("Score"));
        assertEquals("讲得很清楚", last.getString("Comment"));
    }

    @Test
    public void loggedOutARatingIsRefused() {
        // The count taken beforehand shows that the refused rating added nothing.
        int before = server.store.comments(302).size();
        EvaluationActivity rating = rate(302, 4, "好");
        // The toast is read at once, without awaitToast, so the refusal is shown during the click
        // itself.
        assertEquals("请先登录再进行评价", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
        assertEquals(before, server.store.comments(302).size());
    }
}
