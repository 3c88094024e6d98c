/*
 * Connects DatabaseChildActivity to its layout: bind finds each required view by id in source,
 * casts it to the field's type and stores it on the target, and unbind clears the same six fields.
 * The back row and the title row also get click listeners that both forward to target.btnClick,
 * which tells them apart by view id.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;
import org.talvono.tolearn.refreshview.XRefreshView;

public class DatabaseChildActivity$$ViewBinder<T extends DatabaseChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so all
    // six of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.xrefreshview_db_child, "field 'outView'");
    target.outView = finder.castView(view, R.id.xrefreshview_db_child, "field 'outView'");
    view = finder.findRequiredView(source, R.id.database_back_ll, "field 'backLl' and method 'btnClick'");
    target.backLl = finder.castView(view, R.id.database_back_ll, "field 'backLl'");
    // ButterKnife's debouncing listener forwards this click to btnClick; the same handler is
    // attached to the title row below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.db_child_lv, "field 'dbChildLv'");
    target.dbChildLv = finder.castView(view, R.id.db_child_lv, "field 'dbChildLv'");
    view = finder.findRequiredView(source, R.id.child_title_rl, "field 'titleRl' and method 'btnClick'");
    target.titleRl = finder.castView(view, R.id.child_title_rl, "field 'titleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.db_child_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.db_child_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.icon_arrow, "field 'arrowImg'");
    target.arrowImg = finder.castView(view, R.id.icon_arrow, "field 'arrowImg'");
  }

  /**
   * Clears only the fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.outView = null;
    target.backLl = null;
    target.dbChildLv = null;
    target.titleRl = null;
    target.titleTv = null;
    target.arrowImg = null;
  }
}
