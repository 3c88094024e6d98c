/*
 * Looks up the back button, pager and bottom image by id in the source and stores them in the
 * matching activity fields. Back-button taps go through a debouncing listener to the activity's
 * btnClick. unbind clears all three fields, so the activity keeps none of these views afterwards.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class ScenesAllActivity$$ViewBinder<T extends org.talvono.tolearn.activity.ScenesAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names both
    // the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.learn_scence_main_back_ll, "field 'backLl' and method 'btnClick'");
    target.backLl = finder.castView(view, R.id.learn_scence_main_back_ll, "field 'backLl'");
    
    // The listener is attached to the back-button view found above, before view is reused for the
    // pager lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.learn_scence_main_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.learn_scence_main_vp, "field 'viewPager'");
    
    view = finder.findRequiredView(source, R.id.learn_scence_main_bottom_img, "field 'bottomImg'");
    target.bottomImg = finder.castView(view, R.id.learn_scence_main_bottom_img, "field 'bottomImg'");
  }

  @Override public void unbind(T target) {
    target.backLl = null;
    target.viewPager = null;
    target.bottomImg = null;
  }
}
