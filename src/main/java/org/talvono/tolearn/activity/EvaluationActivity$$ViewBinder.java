/*
 * Connects EvaluationActivity to its rating layout. bind looks up the rating bar, text box,
 * counter and submit views by id, failing with the quoted description when one is missing. It
 * casts each view to its field type and routes submit clicks to btnClick.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation_course_dialog_roomRatingBar, "field 'roomRatingBar'");
    target.roomRatingBar = finder.castView(view, R.id.evaluation_course_dialog_roomRatingBar, "field 'roomRatingBar'");
    view = finder.findRequiredView(source, R.id.evaluation_course_dialog_edit, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.evaluation_course_dialog_edit, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.evaluation_speed_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.evaluation_speed_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.evaluation_course_dialog_submit, "field 'submitTv' and method 'btnClick'");
    target.submitTv = finder.castView(view, R.id.evaluation_course_dialog_submit, "field 'submitTv'");
    // The debouncing listener calls doClick, which passes the clicked view to btnClick so that its
    // id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Clears the four view fields; the click listener set in bind stays on the submit view.
   */
  @Override public void unbind(T target) {
    target.roomRatingBar = null;
    target.contentEt = null;
    target.numTv = null;
    target.submitTv = null;
  }
}
