/*
 * Binds DemandActivity's videoView field to the surface_view id, failing with the quoted field
 * name when the layout lacks that view, and clears the field on unbind.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class DemandActivity$$ViewBinder<T extends DemandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.surface_view, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
