/*
 * Connects the views of the course category screen to the activity's fields and sends the back
 * button's clicks to its onClick. bind finds each view by id, casts it to the field's type and
 * assigns it, and unbind sets the same fields back to null.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class CourseCategoryActivity$$ViewBinder<T extends CourseCategoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
        // findRequiredView fails with a message naming the field if the id is absent. The
        // debouncing listener drops rapid repeat clicks before forwarding to target.onClick.
        view = finder.findRequiredView(source, R.id.top_title_back_imbt, "field 'BackBtn' and method 'onClick'");
        target.BackBtn = finder.castView(view, R.id.top_title_back_imbt, "field 'BackBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.act_course_category_left_lv, "field 'leftLv'");
        target.leftLv = finder.castView(view, R.id.act_course_category_left_lv, "field 'leftLv'");
        view = finder.findRequiredView(source, R.id.act_course_category_right_lv, "field 'rightLv'");
        target.rightLv = finder.castView(view, R.id.act_course_category_right_lv, "field 'rightLv'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.BackBtn = null;
        target.leftLv = null;
        target.rightLv = null;
    }
}
