/*
 * Connects each view field of PdfDetailFragment to its view in an inflated layout, and later lets
 * go of them. bind looks up each id with findRequiredView, which stops with an error naming the
 * quoted field if the layout lacks that id. castView then returns the view typed as the field it
 * is stored in. unbind sets all nine fields back to null, so after it the fragment must not touch
 * them.
 */
package org.talvono.tolearn.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class PdfDetailFragment$$ViewBinder<T extends PdfDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_name_tv, "field 'pdfNameTv'");
    target.pdfNameTv = finder.castView(view, R.id.fragment_pdfdetail_pdf_name_tv, "field 'pdfNameTv'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_learn_num_tv, "field 'learnNumTv'");
    target.learnNumTv = finder.castView(view, R.id.fragment_pdfdetail_pdf_learn_num_tv, "field 'learnNumTv'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_teather_name_tv, "field 'teacherNameTv1'");
    target.teacherNameTv1 = finder.castView(view, R.id.fragment_pdfdetail_pdf_teather_name_tv, "field 'teacherNameTv1'");
    // castView gives a RatingBar here because evaluationRb is declared as one; a view of another
    // type under this id would fail at this point.
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_evaluation_ratingbar, "field 'evaluationRb'");
    target.evaluationRb = finder.castView(view, R.id.fragment_pdfdetail_pdf_evaluation_ratingbar, "field 'evaluationRb'");
    // The id ending in _tv1 fills teacherNameTv2, and the id spelled with "teather" fills
    // teacherNameTv1; keep each pair the same as the matching @Bind line in PdfDetailFragment.
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_teacher_name_tv1, "field 'teacherNameTv2'");
    target.teacherNameTv2 = finder.castView(view, R.id.fragment_pdfdetail_pdf_teacher_name_tv1, "field 'teacherNameTv2'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_teacher_type_tv, "field 'teacherTypeTv'");
    target.teacherTypeTv = finder.castView(view, R.id.fragment_pdfdetail_pdf_teacher_type_tv, "field 'teacherTypeTv'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_teacher_img, "field 'teacherImg'");
    target.teacherImg = finder.castView(view, R.id.fragment_pdfdetail_pdf_teacher_img, "field 'teacherImg'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_teacher_desc_tv, "field 'teacherDescTv'");
    target.teacherDescTv = finder.castView(view, R.id.fragment_pdfdetail_pdf_teacher_desc_tv, "field 'teacherDescTv'");
    view = finder.findRequiredView(source, R.id.fragment_pdfdetail_pdf_course_info_tv, "field 'courseDescTv'");
    target.courseDescTv = finder.castView(view, R.id.fragment_pdfdetail_pdf_course_info_tv, "field 'courseDescTv'");
  }

  /**
   * Only the fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.pdfNameTv = null;
    target.learnNumTv = null;
    target.teacherNameTv1 = null;
    target.evaluationRb = null;
    target.teacherNameTv2 = null;
    target.teacherTypeTv = null;
    target.teacherImg = null;
    target.teacherDescTv = null;
    target.courseDescTv = null;
  }
}
