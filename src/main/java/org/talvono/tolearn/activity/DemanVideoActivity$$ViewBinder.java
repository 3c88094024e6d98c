/*
 * Connects DemanVideoActivity to its layout. bind looks up each view by resource ID, casts it to
 * the type of the matching activity field and stores it there, and sends clicks on three of those
 * views to the activity's btnClick. unbind clears the same fields afterwards. The activity must
 * have inflated its layout before bind runs, because every lookup is required.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since every field is
 * reached through the target.
 */
public class DemanVideoActivity$$ViewBinder<T extends DemanVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails with an error naming the described field when the ID is absent from
   * source. A layout that drops any of these IDs therefore breaks the screen at bind time, not
   * later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.demand_video_surface_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.demand_video_surface_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.demand_video_loading_ll, "field 'loadingLL'");
    target.loadingLL = finder.castView(view, R.id.demand_video_loading_ll, "field 'loadingLL'");
    view = finder.findRequiredView(source, R.id.demand_video_rl, "field 'videoRl'");
    target.videoRl = finder.castView(view, R.id.demand_video_rl, "field 'videoRl'");
    view = finder.findRequiredView(source, R.id.demandvideo_operation_volume_brightness_fl, "field 'volumeBrightnessFl'");
    target.volumeBrightnessFl = finder.castView(view, R.id.demandvideo_operation_volume_brightness_fl, "field 'volumeBrightnessFl'");
    view = finder.findRequiredView(source, R.id.demand_video_operation_bg, "field 'operationBg'");
    target.operationBg = finder.castView(view, R.id.demand_video_operation_bg, "field 'operationBg'");
    view = finder.findRequiredView(source, R.id.demand_video_operation_percent, "field 'operationPercent'");
    target.operationPercent = finder.castView(view, R.id.demand_video_operation_percent, "field 'operationPercent'");
    view = finder.findRequiredView(source, R.id.deman_down_html, "field 'demanWebview'");
    target.demanWebview = finder.castView(view, R.id.deman_down_html, "field 'demanWebview'");
    // The description names both a field and a method because this view fills the field and also
    // gets a click listener a few lines below.
    view = finder.findRequiredView(source, R.id.deman_tv_reload_html, "field 'mReloadTv' and method 'btnClick'");
    target.mReloadTv = finder.castView(view, R.id.deman_tv_reload_html, "field 'mReloadTv'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on reload reloads once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnClick(p0);
        }
      });
    // The home label is bound the same way and shares btnClick, which tells the views apart by ID.
    view = finder.findRequiredView(source, R.id.deman_tv_home_html, "field 'mGoHomeTv' and method 'btnClick'");
    target.mGoHomeTv = finder.castView(view, R.id.deman_tv_home_html, "field 'mGoHomeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deman_ln_load_error_btn_html, "field 'mLoadErrorLn'");
    target.mLoadErrorLn = finder.castView(view, R.id.deman_ln_load_error_btn_html, "field 'mLoadErrorLn'");
    view = finder.findRequiredView(source, R.id.activity_deman_video_tv, "field 'activity_deman_video_tv'");
    target.activity_deman_video_tv = finder.castView(view, R.id.activity_deman_video_tv, "field 'activity_deman_video_tv'");
    view = finder.findRequiredView(source, R.id.activity_deman_video_item_tv, "field 'activity_deman_video_item_tv'");
    target.activity_deman_video_item_tv = finder.castView(view, R.id.activity_deman_video_item_tv, "field 'activity_deman_video_item_tv'");
    view = finder.findRequiredView(source, R.id.deman_course_choosed_tv, "field 'choosedTv'");
    target.choosedTv = finder.castView(view, R.id.deman_course_choosed_tv, "field 'choosedTv'");
    // A tap on the not-chosen course label reaches btnClick, which starts the buy request there.
    view = finder.findRequiredView(source, R.id.deman_course_unchoosed_tv, "field 'unChoosedTv' and method 'btnClick'");
    target.unChoosedTv = finder.castView(view, R.id.deman_course_unchoosed_tv, "field 'unChoosedTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, and they still hold the
   * target passed to bind.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.loadingLL = null;
    target.videoRl = null;
    target.volumeBrightnessFl = null;
    target.operationBg = null;
    target.operationPercent = null;
    target.demanWebview = null;
    target.mReloadTv = null;
    target.mGoHomeTv = null;
    target.mLoadErrorLn = null;
    target.activity_deman_video_tv = null;
    target.activity_deman_video_item_tv = null;
    target.choosedTv = null;
    target.unChoosedTv = null;
  }
}
