/*
 * Wires the sex screen's views into UpdateSexActivity. bind casts five required views into fields,
 * and the back and submit views get debouncing click listeners that forward to btnClick. The two
 * radio buttons get no listener here; the activity attaches its own check-change listener to them.
 * unbind nulls all five fields.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class UpdateSexActivity$$ViewBinder<T extends org.talvono.tolearn.activity.UpdateSexActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_back_imbt, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.top_title_back_imbt, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
    // The man and woman radio buttons are bound only as fields; their state reaches the activity
    // through its onCheckedChanged.
    view = finder.findRequiredView(source, R.id.sex_layout_man_rb, "field 'manRb'");
    target.manRb = finder.castView(view, R.id.sex_layout_man_rb, "field 'manRb'");
    view = finder.findRequiredView(source, R.id.sex_layout_wuman_rb, "field 'wumanRb'");
    target.wumanRb = finder.castView(view, R.id.sex_layout_wuman_rb, "field 'wumanRb'");
    view = finder.findRequiredView(source, R.id.sex_layout_submit_btn, "field 'submitBtn' and method 'btnClick'");
    target.submitBtn = finder.castView(view, R.id.sex_layout_submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.manRb = null;
    target.wumanRb = null;
    target.submitBtn = null;
  }
}
