/*
 * Connects PdfDbActivity's seven view fields to the views of an inflated layout and disconnects
 * them again. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. Only the back arrow also gets a click listener, and that listener routes taps to the
 * activity's btnClick. unbind clears the same seven fields, so it has to change together with bind
 * whenever a binding is added or removed.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;

import org.talvono.tolearn.R;

public class PdfDbActivity$$ViewBinder<T extends PdfDbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * the layout, so a missing view shows up at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdf_db_back, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.pdf_db_back, "field 'backImg'");
    // The listener goes on the same view just stored in backImg. The debouncing wrapper ignores
    // further taps until the main thread re-enables clicks, so a double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdf_db_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.pdf_db_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.curr_page_num, "field 'currPageNum'");
    target.currPageNum = finder.castView(view, R.id.curr_page_num, "field 'currPageNum'");
    view = finder.findRequiredView(source, R.id.all_page_num, "field 'allPageNum'");
    target.allPageNum = finder.castView(view, R.id.all_page_num, "field 'allPageNum'");
    view = finder.findRequiredView(source, R.id.pdf_db_seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.pdf_db_seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.pdf_loading_ll, "field 'loadLl'");
    target.loadLl = finder.castView(view, R.id.pdf_loading_ll, "field 'loadLl'");
    view = finder.findRequiredView(source, R.id.pdf_db_pdv_view, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdf_db_pdv_view, "field 'pdfView'");
  }

  /**
   * Only the activity's references are dropped here; the click listener stays attached to the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.currPageNum = null;
    target.allPageNum = null;
    target.seekbar = null;
    target.loadLl = null;
    target.pdfView = null;
  }
}
