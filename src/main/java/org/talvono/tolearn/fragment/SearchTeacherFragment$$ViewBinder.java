/*
 * Binds the four views of the teacher search layout to the fragment's package-private fields by
 * id, and nulls those fields again on unbind. findRequiredView fails when an id is missing from
 * the given view. castView casts to the field's type. The quoted string names the field for the
 * error message.
 */
package org.talvono.tolearn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

import zrc.widget.ZrcListView;

public class SearchTeacherFragment$$ViewBinder<T extends SearchTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_search_teacher_num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.frag_search_teacher_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.frag_search_teacher_lv, "field 'teacherLv'");
    target.teacherLv = finder.castView(view, R.id.frag_search_teacher_lv, "field 'teacherLv'");
    view = finder.findRequiredView(source, R.id.frag_search_teacher_content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.frag_search_teacher_content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.frag_search_teacher_nothing_ll, "field 'nothingLl'");
    target.nothingLl = finder.castView(view, R.id.frag_search_teacher_nothing_ll, "field 'nothingLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references drops the fragment's hold on these views.
    target.numTv = null;
    target.teacherLv = null;
    target.contentLl = null;
    target.nothingLl = null;
  }
}
