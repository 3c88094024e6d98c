/*
 * Binds the four view fields of a SearchCourseFragment to their layout ids and clears them on
 * unbind. bind finds each required id under source, failing with the quoted description if it is
 * absent, and casts the view to the field's type. unbind sets the same four fields to null.
 */
package org.talvono.tolearn.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class SearchCourseFragment$$ViewBinder<T extends SearchCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_search_course_num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.frag_search_course_num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.frag_search_course_lv, "field 'courseLv'");
        // The cast follows the field's type, so this id must be a ZrcListView in the layout.
        target.courseLv = finder.castView(view, R.id.frag_search_course_lv, "field 'courseLv'");
        view = finder.findRequiredView(source, R.id.frag_search_course_content_ll, "field 'contentLl'");
        target.contentLl = finder.castView(view, R.id.frag_search_course_content_ll, "field 'contentLl'");
        view = finder.findRequiredView(source, R.id.frag_search_course_nothing_ll, "field 'nothingLl'");
        target.nothingLl = finder.castView(view, R.id.frag_search_course_nothing_ll, "field 'nothingLl'");
    }

    @Override public void unbind(T target) {
        target.numTv = null;
        target.courseLv = null;
        target.contentLl = null;
        target.nothingLl = null;
    }
}
