/*
 * Shows the details of one PDF course: its name, learner count, teacher name, label, rating,
 * description, picture and course content. The model arrives through getInstence into the
 * arguments, and onCreate reads it back. onCreateView inflates fragment_pdfdetail and binds the
 * view fields, then onStart copies the model's values into those views. Because setViewInfo reads
 * bound views, it only works after onCreateView has run.
 */
package org.talvono.tolearn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.PdfInfoModel;
import org.kymjs.kjframe.widget.RoundImageView;
import org.selreza.com.cn.BaseV4Fragment;

/**
 * 课程详情页面
 */

public class PdfDetailFragment extends BaseV4Fragment {
    @Bind(R.id.fragment_pdfdetail_pdf_name_tv)
    TextView pdfNameTv;
    @Bind(R.id.fragment_pdfdetail_pdf_learn_num_tv)
    TextView learnNumTv;
    @Bind(R.id.fragment_pdfdetail_pdf_teather_name_tv)
    TextView teacherNameTv1;
    @Bind(R.id.fragment_pdfdetail_pdf_evaluation_ratingbar)
    RatingBar evaluationRb;
    @Bind(R.id.fragment_pdfdetail_pdf_teacher_name_tv1)
    TextView teacherNameTv2;
    @Bind(R.id.fragment_pdfdetail_pdf_teacher_type_tv)
    TextView teacherTypeTv;
    @Bind(R.id.fragment_pdfdetail_pdf_teacher_img)
    RoundImageView teacherImg;
    @Bind(R.id.fragment_pdfdetail_pdf_teacher_desc_tv)
    TextView teacherDescTv;
    @Bind(R.id.fragment_pdfdetail_pdf_course_info_tv)
    TextView courseDescTv;
    /**
     * Replaced in onCreate by the model from the arguments, so this empty instance is only seen
     * before then.
     */
    private PdfInfoModel pdfInfoModel = new PdfInfoModel();

    /**
     * The model goes in the arguments, so a fragment rebuilt by the system through the no-arg
     * constructor shows it too (see onCreate).
     */
    public static PdfDetailFragment getInstence(PdfInfoModel pdfInfoModel) {
        PdfDetailFragment pdfDetailFragment = new PdfDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("pdfInfoModel", pdfInfoModel);
        pdfDetailFragment.setArguments(args);
        return pdfDetailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfInfoModel = (PdfInfoModel) getArguments().getSerializable("pdfInfoModel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout is inflated without being attached, and the fragment
        // manager adds the returned view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_pdfdetail, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the views are refilled each time the fragment becomes visible
        // again; by then onCreateView has bound them.
        setViewInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void setViewInfo() {
        pdfNameTv.setText(pdfInfoModel.getCoursePdfName());
        // The count is joined to a fixed suffix, so a count of 25 shows as "25人学习过".
        learnNumTv.setText(pdfInfoModel.getLearnStudentNum()+"人学习过");

        teacherNameTv1.setText(pdfInfoModel.getTeacherName()+"讲师");
        teacherNameTv2.setText("授课讲师-"+pdfInfoModel.getTeacherName());
        teacherTypeTv.setText(pdfInfoModel.getTeacherLabel());
        // The grade is set as raw progress, so how many stars it fills depends on the bar's max
        // and star count set in the layout.
        evaluationRb.setProgress(pdfInfoModel.getRemarkGrade());

        teacherDescTv.setText(pdfInfoModel.getTeacherDetail());
        courseDescTv.setText(pdfInfoModel.getCourseContent());
        // kjBitmap comes from BaseV4Fragment; it loads the URL into teacherImg and uses
        // img_jaingshi as the picture on error.
        kjBitmap.displayWithErrorBitmap(teacherImg, pdfInfoModel.getTeacherImgUrl(), R.drawable.img_jaingshi);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
