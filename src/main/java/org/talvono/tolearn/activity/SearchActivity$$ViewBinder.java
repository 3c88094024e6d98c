/*
 * Connects SearchActivity's views to its fields and its clicks. bind looks up each required view
 * in the source by id, casts it and stores it in the matching target field. It hooks the back
 * image, the delete image and the cancel button to target.onClick through debouncing listeners.
 * unbind clears the four view fields, and the listeners stay on their views.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.act_search_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.act_search_back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_search_keyword_edt, "field 'keywordEdt'");
    target.keywordEdt = finder.castView(view, R.id.act_search_keyword_edt, "field 'keywordEdt'");
    view = finder.findRequiredView(source, R.id.act_search_content_fl, "field 'contentFl'");
    target.contentFl = finder.castView(view, R.id.act_search_content_fl, "field 'contentFl'");
    view = finder.findRequiredView(source, R.id.act_search_del_img, "field 'delImageVIew' and method 'onClick'");
    target.delImageVIew = finder.castView(view, R.id.act_search_del_img, "field 'delImageVIew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button gets only a click handler and no field.
    view = finder.findRequiredView(source, R.id.act_search_cancel_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.keywordEdt = null;
    target.contentFl = null;
    target.delImageVIew = null;
  }
}
