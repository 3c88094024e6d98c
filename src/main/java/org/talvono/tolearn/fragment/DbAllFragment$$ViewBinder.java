/*
 * Fills DbAllFragment's two view fields from the views with ids database_listview_all and
 * no_data_LL. findRequiredView fails with the quoted field name when a view is missing, and
 * castView converts it to the field's type. unbind sets both fields back to null.
 */
package org.talvono.tolearn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class DbAllFragment$$ViewBinder<T extends DbAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.database_listview_all, "field 'dbAllLv'");
    target.dbAllLv = finder.castView(view, R.id.database_listview_all, "field 'dbAllLv'");
    view = finder.findRequiredView(source, R.id.no_data_LL, "field 'noDataLl'");
    target.noDataLl = finder.castView(view, R.id.no_data_LL, "field 'noDataLl'");
  }

  @Override public void unbind(T target) {
    target.dbAllLv = null;
    target.noDataLl = null;
  }
}
