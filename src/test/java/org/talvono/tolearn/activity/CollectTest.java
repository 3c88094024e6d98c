/*
 * Drives the collection screen under Robolectric. It starts the activity, checks the title, and
 * reads rows straight from the grid's adapter to check course names and the period or chosen
 * label. Last, it taps the back button and checks that the activity finishes.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectTest extends AppTest {

    @Test
    public void theCollectionListsTheCoursesItMakesAndBackCloses() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                new Intent(app(), CollectActivity.class)).setup().get();
        assertEquals("我的收藏", text(collect.getWindow().getDecorView(), R.id.top_title_tv));
        GridView grid = collect.findViewById(R.id.activity_collect_gv);
        assertEquals(30, grid.getCount());
        // A null convertView makes the adapter inflate a fresh row, so each check sees the row
        // exactly as the adapter builds it for that position, without any scrolling.
        View required = grid.getAdapter().getView(0, null, grid);
        assertEquals("我的课程1", text(required, R.id.item_my_course_name_tv));
        assertEquals("期限：2016.07.01-2016.08.01", text(required, R.id.item_my_course_time_tv));
        View chosen = grid.getAdapter().getView(5, null, grid);
        assertEquals("已选择", text(chosen, R.id.item_my_course_time_tv));
        // Row 1 hides its whole time block, so rows differ both in what the label says and in
        // whether the block shows at all.
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_my_course_time_ll).getVisibility());
        click(collect, R.id.top_title_back_imbt);
        assertTrue(collect.isFinishing());
    }
}
