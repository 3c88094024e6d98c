/*
 * Copies the fragment's views out of an inflated layout into its package-visible fields, attaches
 * click handling, and later clears those fields again. bind looks up each view by resource id in
 * source through the Finder, casts it to the field's declared type and assigns it. Eight of those
 * views also get a listener that forwards to the fragment's btnClick. unbind sets the same
 * twenty-nine fields back to null. Both methods rely on fields with exactly these names and types
 * existing in MainChangeTwoFragment.
 */
package org.talvono.tolearn.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

/**
 * The type bound T lets bind assign straight to the fragment's fields and call btnClick without
 * casts, which is why those fields and btnClick cannot be private.
 */
public class MainChangeTwoFragment$$ViewBinder<T extends org.talvono.tolearn.fragment.MainChangeTwoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever ButterKnife.bind was given, here the root view inflated in onCreateView.
   * The single local view is reused for every lookup and always holds the most recently found
   * view. This matters because each setOnClickListener call below attaches to that latest view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error. Renaming a field or an id without updating both the fragment and this
    // binder therefore fails at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment, "field 'viewPager'");
    // castView casts to the field's type, here ViewPager. A layout element of a different class
    // fails at this point, with the field named in the message.
    target.viewPager = finder.castView(view, R.id.fragment_main_change_two_layout_fragment, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_home_point1, "field 'pointImg1'");
    target.pointImg1 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_home_point1, "field 'pointImg1'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_home_point2, "field 'pointImg2'");
    target.pointImg2 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_home_point2, "field 'pointImg2'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_home_point3, "field 'pointImg3'");
    target.pointImg3 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_home_point3, "field 'pointImg3'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_table, "field 'buttonGv'");
    target.buttonGv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_table, "field 'buttonGv'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_mycourse_ll, "field 'myCourseLl'");
    target.myCourseLl = finder.castView(view, R.id.fragment_main_change_two_layout_mycourse_ll, "field 'myCourseLl'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_mycourse_more_tv, "field 'myCourseMoreTv' and method 'btnClick'");
    target.myCourseMoreTv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_mycourse_more_tv, "field 'myCourseMoreTv'");
    // The listener goes on the view just looked up for myCourseMoreTv. DebouncingOnClickListener
    // passes a click on to doClick and ignores further clicks on debounced views until the main
    // thread has run its re-enable step, so a quick double tap does not start the same activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        // Every forwarded click lands in the one btnClick, which tells the views apart by id. The
        // id bound here must also appear in btnClick's switch for the click to do anything.
        target.btnClick(view);
      }
    });
    // The course grid is bound apart from its enclosing myCourseLl, which the fragment shows or
    // hides as a whole section.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_my_course_gv, "field 'myCourseGv'");
    target.myCourseGv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_my_course_gv, "field 'myCourseGv'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_more_tv, "field 'scenesMoreTv' and method 'btnClick'");
    target.scenesMoreTv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_more_tv, "field 'scenesMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    // The four scene tiles are clickable containers. Their image and two text views below are only
    // bound, not given listeners.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_rl1, "field 'scenesRl1' and method 'btnClick'");
    target.scenesRl1 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_rl1, "field 'scenesRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    // Each scene slot binds an image, a title text and a tag text under the same number as its
    // container. The fragment's setImageShow writes into one such group at a time.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_img1, "field 'scenesImg1'");
    target.scenesImg1 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_img1, "field 'scenesImg1'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv1, "field 'scenesTitleTv1'");
    target.scenesTitleTv1 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv1, "field 'scenesTitleTv1'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv1, "field 'scenesTableTv1'");
    target.scenesTableTv1 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv1, "field 'scenesTableTv1'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_rl2, "field 'scenesRl2' and method 'btnClick'");
    target.scenesRl2 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_rl2, "field 'scenesRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_img2, "field 'scenesImg2'");
    target.scenesImg2 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_img2, "field 'scenesImg2'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv2, "field 'scenesTitleTv2'");
    target.scenesTitleTv2 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv2, "field 'scenesTitleTv2'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv2, "field 'scenesTableTv2'");
    target.scenesTableTv2 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv2, "field 'scenesTableTv2'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_rl3, "field 'scenesRl3' and method 'btnClick'");
    target.scenesRl3 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_rl3, "field 'scenesRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_img3, "field 'scenesImg3'");
    target.scenesImg3 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_img3, "field 'scenesImg3'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv3, "field 'scenesTitleTv3'");
    target.scenesTitleTv3 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv3, "field 'scenesTitleTv3'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv3, "field 'scenesTableTv3'");
    target.scenesTableTv3 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv3, "field 'scenesTableTv3'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_rl4, "field 'scenesRl4' and method 'btnClick'");
    target.scenesRl4 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_rl4, "field 'scenesRl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_img4, "field 'scenesImg4'");
    target.scenesImg4 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_img4, "field 'scenesImg4'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv4, "field 'scenesTitleTv4'");
    target.scenesTitleTv4 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_title_tv4, "field 'scenesTitleTv4'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv4, "field 'scenesTableTv4'");
    target.scenesTableTv4 = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_scenes_table_tv4, "field 'scenesTableTv4'");
    // The teacher and recommended-course sections each bind a clickable more label followed by the
    // grid it belongs to.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_teacher_more_tv, "field 'teacherMoreTv' and method 'btnClick'");
    target.teacherMoreTv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_teacher_more_tv, "field 'teacherMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_teacher_gv, "field 'teacherGv'");
    target.teacherGv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_teacher_gv, "field 'teacherGv'");
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_course_more_tv, "field 'courseMoreTv' and method 'btnClick'");
    target.courseMoreTv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_course_more_tv, "field 'courseMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.btnClick(view);
      }
    });
    // courseGv is the last field bound. If an earlier lookup throws, every field after it stays
    // unassigned.
    view = finder.findRequiredView(source, R.id.fragment_main_change_two_layout_fragment_course_gv, "field 'courseGv'");
    target.courseGv = finder.castView(view, R.id.fragment_main_change_two_layout_fragment_course_gv, "field 'courseGv'");
  }

  /**
   * Nulls exactly the twenty-nine fields bind assigned, in the same order, so the fragment stops
   * holding the old view tree. The click listeners stay attached to those views and are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.pointImg1 = null;
    target.pointImg2 = null;
    target.pointImg3 = null;
    target.buttonGv = null;
    target.myCourseLl = null;
    target.myCourseMoreTv = null;
    target.myCourseGv = null;
    target.scenesMoreTv = null;
    target.scenesRl1 = null;
    target.scenesImg1 = null;
    target.scenesTitleTv1 = null;
    target.scenesTableTv1 = null;
    target.scenesRl2 = null;
    target.scenesImg2 = null;
    target.scenesTitleTv2 = null;
    target.scenesTableTv2 = null;
    target.scenesRl3 = null;
    target.scenesImg3 = null;
    target.scenesTitleTv3 = null;
    target.scenesTableTv3 = null;
    target.scenesRl4 = null;
    target.scenesImg4 = null;
    target.scenesTitleTv4 = null;
    target.scenesTableTv4 = null;
    target.teacherMoreTv = null;
    target.teacherGv = null;
    target.courseMoreTv = null;
    target.courseGv = null;
  }
}
