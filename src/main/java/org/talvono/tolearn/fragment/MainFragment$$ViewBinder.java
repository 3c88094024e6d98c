/*
 * Looks up each view of MainFragment's layout by resource id, casts it to the type of the matching
 * field and stores it on the fragment. The six clickable views also get a listener that forwards
 * clicks to the fragment's btnClick. unbind clears the same eighteen fields, so the fields hold
 * views only between a bind and the next unbind.
 */
package org.talvono.tolearn.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;
import org.talvono.tolearn.view.ChildListView;
import org.talvono.tolearn.view.FancyCoverFlow;
import org.talvono.tolearn.view.MeasureGridView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two calls: findRequiredView fails when the id is absent from source,
   * and castView fails when the view is not of the field's type. The quoted text names the field
   * in either error, so a layout change that drops or retypes a view stops binding here rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id main_fragment is the banner ViewPager inside the layout, not the fragment itself.
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_fragment, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = finder.castView(view, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    view = finder.findRequiredView(source, R.id.fragment_home_point1, "field 'vpPoint1'");
    target.vpPoint1 = finder.castView(view, R.id.fragment_home_point1, "field 'vpPoint1'");
    view = finder.findRequiredView(source, R.id.fragment_home_point2, "field 'vpPoint2'");
    target.vpPoint2 = finder.castView(view, R.id.fragment_home_point2, "field 'vpPoint2'");
    view = finder.findRequiredView(source, R.id.fragment_home_point3, "field 'vpPoint3'");
    target.vpPoint3 = finder.castView(view, R.id.fragment_home_point3, "field 'vpPoint3'");
    view = finder.findRequiredView(source, R.id.home_bottom_lv, "field 'homeBottomGv'");
    target.homeBottomGv = finder.castView(view, R.id.home_bottom_lv, "field 'homeBottomGv'");
    view = finder.findRequiredView(source, R.id.home_bottom_learner_rank_lv, "field 'learnerankLv'");
    target.learnerankLv = finder.castView(view, R.id.home_bottom_learner_rank_lv, "field 'learnerankLv'");
    // One lookup serves both the field and the click handler, which is why the message names both.
    // The view held in the local variable is the one that receives the listener.
    view = finder.findRequiredView(source, R.id.course_rank, "field 'courseRankLl' and method 'btnClick'");
    target.courseRankLl = finder.castView(view, R.id.course_rank, "field 'courseRankLl'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a quick double tap reaches btnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view is passed on so btnClick can tell the six sources apart by their id.
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stu_rank, "field 'stuRankLl' and method 'btnClick'");
    target.stuRankLl = finder.castView(view, R.id.stu_rank, "field 'stuRankLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    // The interest grid gets no listener here; the fragment attaches its own item-click listener
    // in initGridView.
    view = finder.findRequiredView(source, R.id.interest_gv, "field 'interestGv'");
    target.interestGv = finder.castView(view, R.id.interest_gv, "field 'interestGv'");
    view = finder.findRequiredView(source, R.id.navigation_index1, "field 'navigation_index1' and method 'btnClick'");
    target.navigation_index1 = finder.castView(view, R.id.navigation_index1, "field 'navigation_index1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navigation_index2, "field 'navigation_index2' and method 'btnClick'");
    target.navigation_index2 = finder.castView(view, R.id.navigation_index2, "field 'navigation_index2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navigation_index3, "field 'navigation_index3' and method 'btnClick'");
    target.navigation_index3 = finder.castView(view, R.id.navigation_index3, "field 'navigation_index3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navigation_index4, "field 'navigation_index4' and method 'btnClick'");
    target.navigation_index4 = finder.castView(view, R.id.navigation_index4, "field 'navigation_index4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    // The tab image and text views are bound without listeners. btnClick only restyles them when
    // the course_rank or stu_rank layout is clicked.
    view = finder.findRequiredView(source, R.id.course_rank_img, "field 'courseRankImg'");
    target.courseRankImg = finder.castView(view, R.id.course_rank_img, "field 'courseRankImg'");
    view = finder.findRequiredView(source, R.id.course_rank_tv, "field 'courseRankTv'");
    target.courseRankTv = finder.castView(view, R.id.course_rank_tv, "field 'courseRankTv'");
    view = finder.findRequiredView(source, R.id.stu_rank_img, "field 'stuRankImg'");
    target.stuRankImg = finder.castView(view, R.id.stu_rank_img, "field 'stuRankImg'");
    view = finder.findRequiredView(source, R.id.stu_rank_tv, "field 'stuRankTv'");
    target.stuRankTv = finder.castView(view, R.id.stu_rank_tv, "field 'stuRankTv'");
  }

  /**
   * Clearing the fields drops the fragment's references to its views. The click listeners set in
   * bind stay on the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.fancyCoverFlow = null;
    target.vpPoint1 = null;
    target.vpPoint2 = null;
    target.vpPoint3 = null;
    target.homeBottomGv = null;
    target.learnerankLv = null;
    target.courseRankLl = null;
    target.stuRankLl = null;
    target.interestGv = null;
    target.navigation_index1 = null;
    target.navigation_index2 = null;
    target.navigation_index3 = null;
    target.navigation_index4 = null;
    target.courseRankImg = null;
    target.courseRankTv = null;
    target.stuRankImg = null;
    target.stuRankTv = null;
  }
}
