/*
 * Binds the three LearnMapActivity views marked with @Bind. bind looks up each required view by id
 * in the source and casts it into the matching target field, and unbind nulls the same fields.
 */
package org.talvono.tolearn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;
import org.talvono.tolearn.view.TitleView;

public class LearnMapActivity$$ViewBinder<T extends LearnMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup names the field it fills, and ButterKnife puts that name in its error when the
    // layout lacks the view.
    View view;
    view = finder.findRequiredView(source, R.id.learn_map_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.learn_map_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.learn_map_no_data_ll, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.learn_map_no_data_ll, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.learn_map_viewpager, "field 'mapViewPager'");
    target.mapViewPager = finder.castView(view, R.id.learn_map_viewpager, "field 'mapViewPager'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.noDataLayout = null;
    target.mapViewPager = null;
  }
}
