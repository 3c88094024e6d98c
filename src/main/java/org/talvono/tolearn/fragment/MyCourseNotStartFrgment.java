/*
 * Shows the not-started tab of the user's courses as a grid. The course-list request, with
 * learnType 2, is posted when the view is created, and the reply fills the grid. A delete runs
 * through a confirmation dialog before its request is posted. webHttpconnection tags the list
 * request msgFlag 1 and the delete msgFlag 2, and requestJsonOnSucceed routes each reply by that
 * tag. The adapter and the reply handlers share the single courseList instance, which is changed
 * in place and then announced with notifyDataSetChanged.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.MyCourseAdapter;
import org.talvono.tolearn.model.MyCourseInfoModel;
import org.talvono.tolearn.model.MyCourseListModel;
import org.talvono.tolearn.request.DelectCourseRequest;
import org.talvono.tolearn.request.MyCourseRequest;
import org.talvono.tolearn.response.DelectCourseResponse;
import org.talvono.tolearn.response.MyAllCourseResponse;
import org.selreza.com.cn.BaseV4Fragment;
import org.selreza.com.cn.utils.ShareName;

public class MyCourseNotStartFrgment extends BaseV4Fragment {
    private GridView gridView;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Passed to the adapter once and never reassigned; only clear, addAll and remove touch it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<MyCourseInfoModel> courseList = new ArrayList<>();
    /**
     * Sent as pageNo; it stays 1 because this class never changes it.
     */
    private int page = 1;
    private ImageView noImg;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView goes first because the handlers for the reply from initDate rely on the views
        // and adapter it sets; recreating the view repeats the fetch.
        View rootView = inflater.inflate(R.layout.fragment_my_course, null);
        initView(rootView);
        initDate();
        return rootView;
    }

    private void initView(View rootView) {
        gridView = (GridView) rootView.findViewById(R.id.fragment_my_course_gv);
        noImg = (ImageView) rootView.findViewById(R.id.fragment_my_course_no_img);
        myCourseAdapter = new MyCourseAdapter(getActivity(), courseList);
        myCourseAdapter.setMyDelectClick(myDelectClick);
        gridView.setAdapter(myCourseAdapter);
    }

    /**
     * A field initializer, so it exists before initView hands it to the adapter; tapping delete
     * only shows the dialog.
     */
    MyCourseAdapter.MyDelectClick myDelectClick = new MyCourseAdapter.MyDelectClick() {
        @Override
        public void onDelelctClick(MyCourseInfoModel model) {
            delectCourseDialog(model);

        }
    };

    private void delectCourseDialog(final MyCourseInfoModel model) {
        // Only a confirmed dialog calls delectCourse; cancelling sends nothing.
        showNoticeDialog("确定删除此条记录?", "删除", true, "取消", new NoticeDialogOkClickEvent() {
            @Override
            public void okClick() {
                delectCourse(model);
            }
        }, R.color.black, R.color.light_blue);
    }

    /**
     * 删除课程
     *
     * @param model
     */
    private void delectCourse(MyCourseInfoModel model) {
        DelectCourseRequest delectCourseRequest = new DelectCourseRequest();
        // Read from shared preferences with fallbacks of 0 and an empty string; the same values go
        // into the list request.
        delectCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        delectCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        delectCourseRequest.setCourseID(model.getCourseId());
        setHttpParams(delectCourseRequest);
        // Tag 2 routes the reply to delectJson, which alone edits the list and only after success.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.DelectMyCourse, httpParams, 2);
    }

    private void initDate() {
        MyCourseRequest myCourseRequest = new MyCourseRequest();
        myCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        myCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        // learnType 2 is the one request field that sets this fragment apart from the learning (1)
        // and finished (3) fragments; the page size is fixed at 10.
        myCourseRequest.setLearnType(2);
        myCourseRequest.setPageNo(page);
        myCourseRequest.setPageSize(10);
        setHttpParams(myCourseRequest);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetMyCourse, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("myCourse", "json:" + json);
        // super sees the reply first; flags other than 1 and 2 have no handler.
        switch (msgFlag) {
            case 1:
                getJson(json);
                break;
            case 2:
                delectJson(json);
                break;
        }
    }

    private void delectJson(String json) {
        DelectCourseResponse delectCourseResponse = getTByJsonString(json, DelectCourseResponse.class);
        // The entry to remove is found by the course id in the reply's info; if the reply reports
        // failure its message is shown as a short toast and nothing is removed.
        if (delectCourseResponse.isMsg()) {
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).getCourseId() == delectCourseResponse.getInfo()) {
                    courseList.remove(i);
                }
            }
            myCourseAdapter.notifyDataSetChanged();
        } else {
            ToastorByShort(delectCourseResponse.getMessage());
        }
    }

    private void getJson(String json) {
        MyAllCourseResponse myAllCourseResponse = getTByJsonString(json, MyAllCourseResponse.class);
        if (myAllCourseResponse.isMsg()) {
            MyCourseListModel myCourseListModel = myAllCourseResponse.getInfo();
            // An empty course list switches to the placeholder image and leaves courseList
            // untouched; a non-empty one replaces it, so 5 shown and 2 returned leaves 2.
            if (myCourseListModel.getCourseList().size() == 0) {
                gridView.setVisibility(View.GONE);
                noImg.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                noImg.setVisibility(View.GONE);
                courseList.clear();
                courseList.addAll(myCourseListModel.getCourseList());
                myCourseAdapter.notifyDataSetChanged();
            }
        } else {
            ToastorByShort(myAllCourseResponse.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
