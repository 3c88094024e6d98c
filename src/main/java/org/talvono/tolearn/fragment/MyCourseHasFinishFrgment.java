/*
 * Shows one tab of the user's courses as a grid. Creating the view posts a course-list request
 * with learnType 3 and fills the grid from the reply. The adapter's delete callback opens a
 * confirmation dialog, and confirming it posts a delete request. Both requests go through the base
 * class's webHttpconnection, tagged with msgFlag 1 for the list and 2 for a delete, and
 * requestJsonOnSucceed uses that flag to route each reply. The one courseList instance is handed
 * to the adapter, and the reply handlers change it in place before notifying the adapter.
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

public class MyCourseHasFinishFrgment extends BaseV4Fragment {
    private GridView gridView;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Handed to the adapter once in initView and never reassigned; getJson and delectJson only
     * clear, fill or remove from it, and then call notifyDataSetChanged.
     */
    private List<MyCourseInfoModel> courseList = new ArrayList<>();
    /**
     * Sent as pageNo; nothing in this class changes it, so only page 1 is ever requested.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initDate because the reply handlers use gridView, noImg and
        // myCourseAdapter, which initView assigns. This runs on every view creation, so the list
        // is fetched again whenever the view is rebuilt.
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
     * Created as a field initializer, so it already exists when initView registers it with the
     * adapter; it only opens the dialog and sends nothing itself.
     */
    MyCourseAdapter.MyDelectClick myDelectClick = new MyCourseAdapter.MyDelectClick() {
        @Override
        public void onDelelctClick(MyCourseInfoModel model) {
            delectCourseDialog(model);

        }
    };

    private void delectCourseDialog(final MyCourseInfoModel model) {
        // The delete request is sent only from okClick; cancelling the dialog sends nothing and
        // leaves courseList unchanged.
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
        // User id and code come from shared preferences, defaulting to 0 and an empty string when
        // absent; initDate sends the same pair.
        delectCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        delectCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        delectCourseRequest.setCourseID(model.getCourseId());
        setHttpParams(delectCourseRequest);
        // Flag 2 makes requestJsonOnSucceed pass the reply to delectJson; courseList is changed
        // only there, after a successful reply, not here.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.DelectMyCourse, httpParams, 2);
    }

    private void initDate() {
        MyCourseRequest myCourseRequest = new MyCourseRequest();
        myCourseRequest.setUserId(((int) shareUtil.getData(ShareName.UserId, 0)));
        myCourseRequest.setCode(((String) shareUtil.getData(ShareName.RegisterTime, "")));
        // learnType is the only request field that differs from the learning and not-started
        // fragments, which send 1 and 2; the page size is fixed at 10.
        myCourseRequest.setLearnType(3);
        myCourseRequest.setPageNo(page);
        myCourseRequest.setPageSize(10);
        setHttpParams(myCourseRequest);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetMyCourse, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("myCourse", "json:" + json);
        // super runs first so the base class sees every reply; flags other than 1 and 2 fall
        // through and are ignored.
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
        // Removal is keyed on the course id returned in the reply's info, not on the model the
        // user tapped; on failure the reply's message is shown as a short toast and the list stays
        // as it was.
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
            // An empty course list hides the grid and shows the placeholder image without touching
            // courseList; a non-empty one replaces the contents wholesale, so 10 cards shown
            // before and 4 courses returned leaves exactly 4.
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
