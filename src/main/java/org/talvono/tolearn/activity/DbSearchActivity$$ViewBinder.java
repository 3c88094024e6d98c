/*
 * Connects DbSearchActivity to its layout: bind finds the search box, refresh view, back text and
 * list by id, casts each to its field type and stores it, and unbind clears all four fields. Only
 * the back text gets a click listener, which forwards to target.btnClick.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;
import org.talvono.tolearn.refreshview.XRefreshView;

public class DbSearchActivity$$ViewBinder<T extends DbSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.database_query_search, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.database_query_search, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.xrefreshview_search, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.xrefreshview_search, "field 'refreshView'");
    // findRequiredView fails with the quoted description when an id is absent, so all four views
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchTv' and method 'btnClick'");
    target.searchTv = finder.castView(view, R.id.search_back, "field 'searchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.database_listview_search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.database_listview_search_lv, "field 'searchLv'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.searchEdt = null;
    target.refreshView = null;
    target.searchTv = null;
    target.searchLv = null;
  }
}
