/*
 * Lists the user's courses for the learning tab in a grid. It requests learnType 1 when its view
 * is created and renders the reply. Deleting a course takes a confirmation dialog and then a
 * delete request. Both requests are posted through the base class's webHttpconnection with msgFlag
 * 1 (list) or 2 (delete), and requestJsonOnSucceed uses that tag to choose the handler. The
 * courseList instance given to the adapter is the one the handlers edit before they notify it.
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

/**
 * “学习中一栏”用
 */
public class MyCourseLearningFrgment extends BaseV4Fragment {
    private GridView gridView;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Given to the adapter in initView and never replaced; the reply handlers clear, refill or
     * remove from it in place, then call notifyDataSetChanged.
     */
    private List<MyCourseInfoModel> courseList = new ArrayList<>();
    /**
     * Sent as pageNo and never changed in this class, so only the first page is requested.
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
        // The views and adapter are set up before the request goes out because the reply handlers
        // use them; every new view triggers a fresh fetch.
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
     * Assigned at construction, so it is non-null by the time initView passes it to the adapter;
     * it only asks for confirmation.
     */
    MyCourseAdapter.MyDelectClick myDelectClick = new MyCourseAdapter.MyDelectClick() {
        @Override
        public void onDelelctClick(MyCourseInfoModel model) {
            delectCourseDialog(model);

        }
    };

    private void delectCourseDialog(final MyCourseInfoModel model) {
        // Only okClick leads to a request; dismissing the dialog with the cancel button sends
        // nothing.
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
        // Shared-preference values with defaults of 0 and an empty string when unset; the list
        // request sends the same user id and code.
        delectCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        delectCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        delectCourseRequest.setCourseID(model.getCourseId());
        setHttpParams(delectCourseRequest);
        // Tagged 2 so the reply reaches delectJson; the local list is left alone until that reply
        // reports success.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.DelectMyCourse, httpParams, 2);
    }

    private void initDate() {
        MyCourseRequest myCourseRequest = new MyCourseRequest();
        myCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        myCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        // learnType 1 is the only request field that differs from the finished and not-started
        // fragments (3 and 2); the page size stays at 10.
        myCourseRequest.setLearnType(1);
        myCourseRequest.setPageNo(page);
        myCourseRequest.setPageSize(10);
        setHttpParams(myCourseRequest);
        // Logs the parameters that setHttpParams has just built, so this line has to stay after
        // that call.
        Log.i("myCourse", "httpParams:" + httpParams.getJsonParams());
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetMyCourse, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("myCourse", "json:" + json);
        // super handles each reply first; any flag other than 1 or 2 is ignored.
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
        // Entries are matched against the course id the reply returns in info; a failed reply only
        // shows its message as a short toast.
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
            // With an empty course list the grid is hidden and the placeholder shown, and
            // courseList is left as it was; otherwise the list is cleared and refilled, e.g. 7
            // shown and 3 returned leaves 3.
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
