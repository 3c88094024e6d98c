/*
 * Binds the six view fields of a SearchAllContentFragment to their layout ids, and clears them
 * again. bind looks up each id under source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same six fields to null, so
 * the fragment holds no views once its view is released.
 */
package org.talvono.tolearn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class SearchAllContentFragment$$ViewBinder<T extends SearchAllContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.frag_search_all_num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.frag_search_all_num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.frag_search_all_course_lv, "field 'courseLv'");
        target.courseLv = finder.castView(view, R.id.frag_search_all_course_lv, "field 'courseLv'");
        view = finder.findRequiredView(source, R.id.frag_search_all_teacher_lv, "field 'teacherLv'");
        target.teacherLv = finder.castView(view, R.id.frag_search_all_teacher_lv, "field 'teacherLv'");
        view = finder.findRequiredView(source, R.id.frag_search_all_nothing_ll, "field 'nothingLl'");
        target.nothingLl = finder.castView(view, R.id.frag_search_all_nothing_ll, "field 'nothingLl'");
        view = finder.findRequiredView(source, R.id.frag_search_all_content_ll, "field 'contentLl'");
        target.contentLl = finder.castView(view, R.id.frag_search_all_content_ll, "field 'contentLl'");
        view = finder.findRequiredView(source, R.id.frag_search_all_divider_vew, "field 'dividerView'");
        // dividerView is declared as a plain View, so it is stored without a cast.
        target.dividerView = view;
    }

    @Override public void unbind(T target) {
        target.numTv = null;
        target.courseLv = null;
        target.teacherLv = null;
        target.nothingLl = null;
        target.contentLl = null;
        target.dividerView = null;
    }
}
