/*
 * Binds CollectActivity's views by id. The back button, title and grid are looked up as required
 * views and cast into the target's fields, and the back button gets a debouncing click listener
 * that forwards to btnClick. unbind clears the same three fields.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.top_title_back_imbt, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.top_title_back_imbt, "field 'backImg'");
    // The debouncing listener drops clicks that arrive in quick succession, so btnClick is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.activity_collect_gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.activity_collect_gv, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.gridView = null;
  }
}
