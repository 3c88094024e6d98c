/*
 * Wires the nickname screen's views into UpdateNickActivity. bind looks up each id in the inflated
 * layout and casts it into the matching field, and the back and submit views get debouncing click
 * listeners that both forward to btnClick. unbind nulls the four fields, so they must not be used
 * through the activity afterwards.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class UpdateNickActivity$$ViewBinder<T extends org.talvono.tolearn.activity.UpdateNickActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every view listed here.
    view = finder.findRequiredView(source, R.id.top_title_back_imbt, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.top_title_back_imbt, "field 'backImg'");
    // The same listener type is reused for submit below; btnClick tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.nick_layout_user_nick_et, "field 'userNickEt'");
    target.userNickEt = finder.castView(view, R.id.nick_layout_user_nick_et, "field 'userNickEt'");
    view = finder.findRequiredView(source, R.id.nick_layout_submit_btn, "field 'submitBtn' and method 'btnClick'");
    target.submitBtn = finder.castView(view, R.id.nick_layout_submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.userNickEt = null;
    target.submitBtn = null;
  }
}
