/*
 * Binds four views of DemanTestActivity's layout to its fields and clears them again. bind looks
 * up each id in the source with findRequiredView, which fails with the quoted field description
 * when the view is missing. It then casts each view to the type of the field it is stored in.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class DemanTestActivity$$ViewBinder<T extends DemanTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deman_video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.deman_video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.demandvideo_test_operation_volume_brightness_fl, "field 'volumeBrightnessFl'");
    target.volumeBrightnessFl = finder.castView(view, R.id.demandvideo_test_operation_volume_brightness_fl, "field 'volumeBrightnessFl'");
    view = finder.findRequiredView(source, R.id.demand_test_video_operation_bg, "field 'operationBg'");
    target.operationBg = finder.castView(view, R.id.demand_test_video_operation_bg, "field 'operationBg'");
    view = finder.findRequiredView(source, R.id.demand_test_video_operation_percent, "field 'operationPercent'");
    target.operationPercent = finder.castView(view, R.id.demand_test_video_operation_percent, "field 'operationPercent'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.volumeBrightnessFl = null;
    target.operationBg = null;
    target.operationPercent = null;
  }
}
