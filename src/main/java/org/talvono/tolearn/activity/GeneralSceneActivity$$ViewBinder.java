/*
 * Binds the scene screen's title bar, its back image, its title text and the cover-flow gallery
 * into the activity's fields. No click listeners are attached here. Each lookup is required, so a
 * missing id fails the bind with an error naming the field.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class GeneralSceneActivity$$ViewBinder<T extends org.talvono.tolearn.activity.GeneralSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.general_sence_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.general_sence_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.title_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.title_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.general_fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = finder.castView(view, R.id.general_fancyCoverFlow, "field 'fancyCoverFlow'");
  }

  /**
   * Clears all four view references when the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.backImg = null;
    target.titleTv = null;
    target.fancyCoverFlow = null;
  }
}
