/*
 * Connects the views of the info screen's layout to the fields of a MyInfoActivity and sends taps
 * on six of them to its btnClick, then clears those fields again in unbind. bind takes each id in
 * turn: it finds the view in source, casts it to the field's type, stores it on target and, for
 * the clickable ones, attaches a debouncing listener. unbind sets the same eleven fields back to
 * null.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each lookup only names the field and method for ButterKnife's error message
   * when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The five entries and the header all share one handler, btnClick, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.my_info_ll1, "field 'myInfoLl1' and method 'btnClick'");
    target.myInfoLl1 = finder.castView(view, R.id.my_info_ll1, "field 'myInfoLl1'");
    // The listener captures target rather than the reused view variable, so later reassignments of
    // view do not change which method it calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_ll2, "field 'myInfoLl2' and method 'btnClick'");
    target.myInfoLl2 = finder.castView(view, R.id.my_info_ll2, "field 'myInfoLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_ll3, "field 'myInfoLl3' and method 'btnClick'");
    target.myInfoLl3 = finder.castView(view, R.id.my_info_ll3, "field 'myInfoLl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_ll4, "field 'myInfoLl4' and method 'btnClick'");
    target.myInfoLl4 = finder.castView(view, R.id.my_info_ll4, "field 'myInfoLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_ll5, "field 'myInfoLl5' and method 'btnClick'");
    target.myInfoLl5 = finder.castView(view, R.id.my_info_ll5, "field 'myInfoLl5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The five text views are only stored and get no click listener.
    view = finder.findRequiredView(source, R.id.my_info_tv1, "field 'myInfoTv1'");
    target.myInfoTv1 = finder.castView(view, R.id.my_info_tv1, "field 'myInfoTv1'");
    view = finder.findRequiredView(source, R.id.my_info_tv2, "field 'myInfoTv2'");
    target.myInfoTv2 = finder.castView(view, R.id.my_info_tv2, "field 'myInfoTv2'");
    view = finder.findRequiredView(source, R.id.my_info_tv3, "field 'myInfoTv3'");
    target.myInfoTv3 = finder.castView(view, R.id.my_info_tv3, "field 'myInfoTv3'");
    view = finder.findRequiredView(source, R.id.my_info_tv4, "field 'myInfoTv4'");
    target.myInfoTv4 = finder.castView(view, R.id.my_info_tv4, "field 'myInfoTv4'");
    view = finder.findRequiredView(source, R.id.my_info_tv5, "field 'myInfoTv5'");
    target.myInfoTv5 = finder.castView(view, R.id.my_info_tv5, "field 'myInfoTv5'");
    view = finder.findRequiredView(source, R.id.my_info_rl, "field 'myInfoRl' and method 'btnClick'");
    target.myInfoRl = finder.castView(view, R.id.my_info_rl, "field 'myInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views. The
   * click listeners already attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.myInfoLl1 = null;
    target.myInfoLl2 = null;
    target.myInfoLl3 = null;
    target.myInfoLl4 = null;
    target.myInfoLl5 = null;
    target.myInfoTv1 = null;
    target.myInfoTv2 = null;
    target.myInfoTv3 = null;
    target.myInfoTv4 = null;
    target.myInfoTv5 = null;
    target.myInfoRl = null;
  }
}
