/*
 * Connects each view field of PdfPlayActivity to the view with the matching layout id, and clears
 * those fields again. bind finds each id in the source through the finder, which fails for a
 * missing view, and then casts the view to the field's type. unbind sets the same eleven fields
 * back to null, so both methods must change together with the activity's @Bind fields.
 */
package org.talvono.tolearn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import org.talvono.tolearn.R;

/**
 * The fields it writes have no access modifier in the activity, so this binder has to stay in the
 * activity's package; the bound T also admits subclasses of the activity.
 */
public class PdfPlayActivity$$ViewBinder<T extends org.talvono.tolearn.activity.PdfPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches (the activity itself when bound through
   * ButterKnife.bind(this)). Each cast names its field, so a view with the wrong type fails with
   * that field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_pdf_play_pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.activity_pdf_play_pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.activity_pdf_play_info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.activity_deman_video_item_tv, "field 'activity_deman_video_item_tv'");
    target.activity_deman_video_item_tv = finder.castView(view, R.id.activity_deman_video_item_tv, "field 'activity_deman_video_item_tv'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_tab1_tv, "field 'activity_pdf_play_tab1_tv'");
    target.activity_pdf_play_tab1_tv = finder.castView(view, R.id.activity_pdf_play_tab1_tv, "field 'activity_pdf_play_tab1_tv'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_tab2_tv, "field 'activity_pdf_play_tab2_tv'");
    target.activity_pdf_play_tab2_tv = finder.castView(view, R.id.activity_pdf_play_tab2_tv, "field 'activity_pdf_play_tab2_tv'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_tab3_tv, "field 'activity_pdf_play_tab3_tv'");
    target.activity_pdf_play_tab3_tv = finder.castView(view, R.id.activity_pdf_play_tab3_tv, "field 'activity_pdf_play_tab3_tv'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_cursor_img, "field 'activity_pdf_play_cursor_img'");
    target.activity_pdf_play_cursor_img = finder.castView(view, R.id.activity_pdf_play_cursor_img, "field 'activity_pdf_play_cursor_img'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_pdf_play_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_course_unchoosed_tv, "field 'unChooseTv'");
    target.unChooseTv = finder.castView(view, R.id.activity_pdf_play_course_unchoosed_tv, "field 'unChooseTv'");
    view = finder.findRequiredView(source, R.id.activity_pdf_play_course_choosed_tv, "field 'hasChooseTv'");
    target.hasChooseTv = finder.castView(view, R.id.activity_pdf_play_course_choosed_tv, "field 'hasChooseTv'");
    view = finder.findRequiredView(source, R.id.pdf_play_loading_ll, "field 'loadingLl'");
    target.loadingLl = finder.castView(view, R.id.pdf_play_loading_ll, "field 'loadingLl'");
  }

  /**
   * Nulls the same fields bind set, so after unbinding the activity holds no reference to the
   * inflated views; the order does not matter here.
   */
  @Override public void unbind(T target) {
    target.pdfView = null;
    target.infoLl = null;
    target.activity_deman_video_item_tv = null;
    target.activity_pdf_play_tab1_tv = null;
    target.activity_pdf_play_tab2_tv = null;
    target.activity_pdf_play_tab3_tv = null;
    target.activity_pdf_play_cursor_img = null;
    target.viewPager = null;
    target.unChooseTv = null;
    target.hasChooseTv = null;
    target.loadingLl = null;
  }
}
