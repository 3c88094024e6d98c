/*
 * Connects SetupActivity's views and clicks. bind finds each required view by id and stores the
 * toggle button, the cache size text and the logout WebView in the target's fields. It hooks the
 * five setting rows (about, change password, clear cache, logout, feedback) to target.onClick
 * through debouncing listeners, which drop clicks repeated too quickly. unbind clears the three
 * fields, while the click listeners stay on their views.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class SetupActivity$$ViewBinder<T extends SetupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the text names the field or method
    // for that message.
    view = finder.findRequiredView(source, R.id.act_setup_isplay_inmobile_tb, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.act_setup_isplay_inmobile_tb, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.cache_size_tv, "field 'cacheTv'");
    target.cacheTv = finder.castView(view, R.id.cache_size_tv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.logout_webview, "field 'logoutWebview'");
    target.logoutWebview = finder.castView(view, R.id.logout_webview, "field 'logoutWebview'");
    // The five rows have no fields and only forward clicks; SetupActivity.onClick tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.act_setup_about_ddu_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_setup_change_pwd_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_setup_cleancache_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_setup_logout_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_setup_feedback_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toggleButton = null;
    target.cacheTv = null;
    target.logoutWebview = null;
  }
}
