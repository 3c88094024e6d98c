/*
 * Wires the views of CourseCenterActivity's layout into its fields and routes clicks to its
 * btnClick method, the binding ButterKnife generates for classes with @Bind and @OnClick
 * annotations. bind runs once the layout is set and fills six fields. unbind clears the same six
 * fields.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;
import org.talvono.tolearn.refreshview.XRefreshView;

public class CourseCenterActivity$$ViewBinder<T extends org.talvono.tolearn.activity.CourseCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of the six ids must exist in the bound view.
    view = finder.findRequiredView(source, R.id.course_center_back, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.course_center_back, "field 'backImg'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_center_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.course_center_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.course_center_icon_arrow, "field 'arrowImg'");
    target.arrowImg = finder.castView(view, R.id.course_center_icon_arrow, "field 'arrowImg'");
    view = finder.findRequiredView(source, R.id.course_center_rl, "field 'titleRl' and method 'btnClick'");
    target.titleRl = finder.castView(view, R.id.course_center_rl, "field 'titleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_center_gridview, "field 'courseGv'");
    target.courseGv = finder.castView(view, R.id.course_center_gridview, "field 'courseGv'");
    view = finder.findRequiredView(source, R.id.xrefreshview_course_gv, "field 'outView'");
    target.outView = finder.castView(view, R.id.xrefreshview_course_gv, "field 'outView'");
  }

  /**
   * Nulls each bound field so the activity no longer refers to the views; the click listeners stay
   * set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.arrowImg = null;
    target.titleRl = null;
    target.courseGv = null;
    target.outView = null;
  }
}
