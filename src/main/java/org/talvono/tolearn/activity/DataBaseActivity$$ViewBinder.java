/*
 * Wires the activity's layout into DataBaseActivity. bind looks up each view by resource id in
 * source through the ButterKnife Finder, casts it to the target field's type and stores it. For
 * six of those views it also installs a click listener that forwards to target.btnClick. unbind
 * clears all twelve field references again, so it belongs after bind, and the target must not
 * touch these fields once it has run. The quoted strings only describe the field or method in
 * ButterKnife's error messages when a lookup or cast fails.
 */
package org.talvono.tolearn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class DataBaseActivity$$ViewBinder<T extends org.talvono.tolearn.activity.DataBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null: a layout missing any of these ids makes bind fail,
    // so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.database_top_rl, "field 'topRl'");
    target.topRl = finder.castView(view, R.id.database_top_rl, "field 'topRl'");
    view = finder.findRequiredView(source, R.id.database_back_ll, "field 'backLl' and method 'btnClick'");
    target.backLl = finder.castView(view, R.id.database_back_ll, "field 'backLl'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. The
    // clicked view is passed on so btnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.database_fenlei_ll, "field 'fenleiLl' and method 'btnClick'");
    target.fenleiLl = finder.castView(view, R.id.database_fenlei_ll, "field 'fenleiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The search field is bound as a clickable view too, so a tap on it also reaches btnClick,
    // which opens the search screen.
    view = finder.findRequiredView(source, R.id.database_query, "field 'queryEdt' and method 'btnClick'");
    target.queryEdt = finder.castView(view, R.id.database_query, "field 'queryEdt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_tab1, "field 'tabRl1' and method 'btnClick'");
    target.tabRl1 = finder.castView(view, R.id.vp_tab1, "field 'tabRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_tab2, "field 'tabRl2' and method 'btnClick'");
    target.tabRl2 = finder.castView(view, R.id.vp_tab2, "field 'tabRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_tab3, "field 'tabRl3' and method 'btnClick'");
    target.tabRl3 = finder.castView(view, R.id.vp_tab3, "field 'tabRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // These five views are bound to fields only. The tab labels, underline image and pager are
    // driven from DataBaseActivity code, not by clicks wired here.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'allTv'");
    target.allTv = finder.castView(view, R.id.tv_all, "field 'allTv'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.tv_hot, "field 'hotTv'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'notesTv'");
    target.notesTv = finder.castView(view, R.id.tv_notes, "field 'notesTv'");
    view = finder.findRequiredView(source, R.id.tab_img, "field 'tabImg'");
    target.tabImg = finder.castView(view, R.id.tab_img, "field 'tabImg'");
    view = finder.findRequiredView(source, R.id.database_viewpager, "field 'databaseVp'");
    target.databaseVp = finder.castView(view, R.id.database_viewpager, "field 'databaseVp'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.topRl = null;
    target.backLl = null;
    target.fenleiLl = null;
    target.queryEdt = null;
    target.tabRl1 = null;
    target.tabRl2 = null;
    target.tabRl3 = null;
    target.allTv = null;
    target.hotTv = null;
    target.notesTv = null;
    target.tabImg = null;
    target.databaseVp = null;
  }
}
