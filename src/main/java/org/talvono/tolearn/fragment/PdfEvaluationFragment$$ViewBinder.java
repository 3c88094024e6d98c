/*
 * Binds PdfEvaluationFragment's four view fields to their ids in its layout and routes the summary
 * row's clicks to btnClick. unbind clears the fields but leaves the click listener on the row
 * view.
 */
package org.talvono.tolearn.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class PdfEvaluationFragment$$ViewBinder<T extends PdfEvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.fragment_pdfevaluation_ll, "field 'evaluationLl' and method 'btnClick'");
    target.evaluationLl = finder.castView(view, R.id.fragment_pdfevaluation_ll, "field 'evaluationLl'");
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view on to target.btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pdfevaluation_ll_ratingbar, "field 'allRatingBar'");
    target.allRatingBar = finder.castView(view, R.id.fragment_pdfevaluation_ll_ratingbar, "field 'allRatingBar'");
    view = finder.findRequiredView(source, R.id.fragment_pdfevaluation_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.fragment_pdfevaluation_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.fragment_pdfevaluation_lv, "field 'evaluationLv'");
    target.evaluationLv = finder.castView(view, R.id.fragment_pdfevaluation_lv, "field 'evaluationLv'");
  }

  @Override public void unbind(T target) {
    target.evaluationLl = null;
    target.allRatingBar = null;
    target.ratingBar = null;
    target.evaluationLv = null;
  }
}
