/*
 * Shows a course's rating and its list of reviews, and opens the full review page when the summary
 * row is tapped. courseId arrives through getInstence and onCreate reads it. onCreateView binds
 * the views and sets an adapter over an empty list, and each onResume posts the course id to
 * GetCourseEvaluation. The reply comes back in requestJsonOnSucceed with flag 1, is parsed into
 * EvalutaionResponse, and fills ratingBar and the list. mHandler sets the overall rating bar from
 * an Integer sent by other code.
 */
package org.talvono.tolearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.EvaluationActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.adapter.EvaluationListAdapter;
import org.talvono.tolearn.model.EvaluationInfoModel;
import org.talvono.tolearn.model.EvaluationItemModel;
import org.talvono.tolearn.request.PdfEvaluationRequest;
import org.talvono.tolearn.response.EvalutaionResponse;
import org.selreza.com.cn.BaseV4Fragment;

/**
 * 课程评价详情
 */

public class PdfEvaluationFragment extends BaseV4Fragment {


    @Bind(R.id.fragment_pdfevaluation_ll)
    LinearLayout evaluationLl;//点击进入评价详情页面
    @Bind(R.id.fragment_pdfevaluation_ll_ratingbar)
    RatingBar allRatingBar;//评价星级
    @Bind(R.id.fragment_pdfevaluation_ratingbar)
    RatingBar ratingBar;//评价星级
    @Bind(R.id.fragment_pdfevaluation_lv)
    ListView evaluationLv;//评价列表
    private EvaluationListAdapter evaluationListAdapter;//课程详情评价列表Adapter
    private List<EvaluationItemModel> evaluationList;//课程详情评价列表
    /**
     * Stays 0 until onCreate reads the argument; getInt also gives 0 if the key is missing.
     */
    private int courseId=0;
    /**
     * Message code for mHandler; the message's obj must be an Integer.
     */
    public static final int UPDATE_RATINGBAR=30001;

    /**
     * courseId goes in the arguments, so a fragment recreated by the system requests it too (see
     * onCreate).
     */
    public static PdfEvaluationFragment getInstence(int courseId) {
        PdfEvaluationFragment pdfEvaluationFragment = new PdfEvaluationFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        pdfEvaluationFragment.setArguments(args);
        return pdfEvaluationFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getInt("courseId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pdfevaluation, null);
        ButterKnife.bind(this, rootView);
        setAdapter();
        return rootView;
    }

    private void setAdapter() {
        // A fresh list is made each time the view is built, so a rebuilt view is empty until the
        // next reply arrives.
        evaluationList = new ArrayList<EvaluationItemModel>();
        evaluationListAdapter = new EvaluationListAdapter(getActivity(), evaluationList);
        evaluationLv.setAdapter(evaluationListAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so coming back from EvaluationActivity reloads the
        // rating and reviews.
        intiData();
    }

    @OnClick({R.id.fragment_pdfevaluation_ll})
    public void btnClick(View v){
        switch (v.getId()){
            case R.id.fragment_pdfevaluation_ll:
                Intent intent=new Intent(getActivity(), EvaluationActivity.class);
                intent.putExtra("courseId",courseId);
                // Started from the activity, not the fragment, so the result goes to the host
                // activity's onActivityResult under PdfPlayActivity.START_ACTIVITY_REQUEST.
                getActivity().startActivityForResult(intent,PdfPlayActivity.START_ACTIVITY_REQUEST);
                break;
        }
    }


    private void intiData(){
        PdfEvaluationRequest pdfEvaluationRequest=new PdfEvaluationRequest();
        pdfEvaluationRequest.setCourseId(courseId);
        // setHttpParams fills the inherited httpParams from the request, which the post then
        // sends; the flag 1 is what requestJsonOnSucceed routes on.
        setHttpParams(pdfEvaluationRequest);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseEvaluation,httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("tag",json);
        // Only flag 1 is acted on; any other reply is just logged.
        switch (msgFlag){
            case 1:
                resolveJson(json);
                break;
        }
    }

    private void resolveJson(String json) {
        EvalutaionResponse evalutaionResponse= getTByJsonString(json,EvalutaionResponse.class);
        EvaluationInfoModel evaluationInfoModel=evalutaionResponse.getInfo();
        setViewShow(evaluationInfoModel);
    }

    private void setViewShow(EvaluationInfoModel evaluationInfoModel) {
        ratingBar.setProgress(evaluationInfoModel.getRemarkGrade());
        // The same list object is cleared and refilled, then the adapter is told to redraw;
        // getRemarkInfos must not return null, since addAll throws on null.
        evaluationList.clear();
        evaluationList.addAll(evaluationInfoModel.getRemarkInfos());
        evaluationListAdapter.notifyDataSetChanged();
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

    /**
     * A Handler built with no Looper uses the looper of the thread that constructs it, so
     * handleMessage runs on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_RATINGBAR:
                    // Only valid while views are bound: before onCreateView or after unbind,
                    // allRatingBar is null. The Integer is set as raw progress.
                    allRatingBar.setProgress((Integer) msg.obj);
                    break;
            }
        }
    };



}
