/*
 * Binds FeedBackActivity's feedback text box, count label and submit button by id, failing with
 * the quoted description when one is missing. It also attaches a debouncing click listener that
 * passes submit clicks to btnClick.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_layout_content_ed, "field 'contentEd'");
    target.contentEd = finder.castView(view, R.id.feedback_layout_content_ed, "field 'contentEd'");
    view = finder.findRequiredView(source, R.id.feedback_layout_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.feedback_layout_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.feedback_layout_btn, "field 'submitBtn' and method 'btnClick'");
    target.submitBtn = finder.castView(view, R.id.feedback_layout_btn, "field 'submitBtn'");
    // The listener forwards the clicked view to btnClick, whose id switch then picks the submit
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Clears the three fields; the submit button keeps the click listener set in bind.
   */
  @Override public void unbind(T target) {
    target.contentEd = null;
    target.numTv = null;
    target.submitBtn = null;
  }
}
