/*
 * Fills DbNotesFragment's two view fields from the views with ids database_listview_notes and
 * no_data_LL_notes. findRequiredView fails with the quoted field name when a view is absent, and
 * castView converts it to the field's type. unbind resets both fields to null.
 */
package org.talvono.tolearn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class DbNotesFragment$$ViewBinder<T extends DbNotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.database_listview_notes, "field 'dbNotesLv'");
    target.dbNotesLv = finder.castView(view, R.id.database_listview_notes, "field 'dbNotesLv'");
    view = finder.findRequiredView(source, R.id.no_data_LL_notes, "field 'noDataLl'");
    target.noDataLl = finder.castView(view, R.id.no_data_LL_notes, "field 'noDataLl'");
  }

  @Override public void unbind(T target) {
    target.dbNotesLv = null;
    target.noDataLl = null;
  }
}
