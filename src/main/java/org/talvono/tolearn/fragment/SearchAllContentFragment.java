/*
 * Shows a combined search result in two lists, up to three teachers and up to five courses, with a
 * count line and an empty-state layout. The host SearchActivity pushes results in through setData
 * and resets them through clearData. Both methods fill the shared teacherList and courseList,
 * which the two adapters read directly. Only while the view exists do they post a message to
 * mHandler, which then refreshes the count, the visibility and the adapters. onViewCreated builds
 * the adapters and footer rows in initData and then wires the clicks: a footer row switches the
 * activity to the full teacher or course page, and any other row opens a detail screen.
 */
package org.talvono.tolearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.activity.SearchActivity;
import org.talvono.tolearn.adapter.SearchCourseListAdapter;
import org.talvono.tolearn.adapter.SearchTeacherListAdapter;
import org.talvono.tolearn.base.BaseFragment;
import org.talvono.tolearn.minterface.SearchFragSetdataInter;
import org.talvono.tolearn.model.BaseModel;
import org.talvono.tolearn.model.SearchListCourse;
import org.talvono.tolearn.model.SearchListTeacher;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.ShareName;

public class SearchAllContentFragment extends BaseFragment implements SearchFragSetdataInter {
    /**
     * True between onViewCreated and onDestroyView. setData and clearData post UI updates only
     * while it is true; otherwise they just store data for initData to show later.
     */
    private boolean isViewCreated = false;
    @Bind(R.id.frag_search_all_num_tv) TextView numTv;
    @Bind(R.id.frag_search_all_course_lv) ListView courseLv;
    @Bind(R.id.frag_search_all_teacher_lv) ListView teacherLv;
    @Bind(R.id.frag_search_all_nothing_ll) LinearLayout nothingLl;
    @Bind(R.id.frag_search_all_content_ll) LinearLayout contentLl;
    @Bind(R.id.frag_search_all_divider_vew) View dividerView;

    private SearchTeacherListAdapter teacherListAdapter;
    private SearchCourseListAdapter courseListAdapter;

    private SearchActivity searchActivity;
    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that created the
     * fragment, so the view updates requested by setData and clearData happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after setData. It reapplies section visibility and shows the total count,
                // so 2 teachers and 5 courses display 7, then lets both adapters redraw from the
                // shared lists.
                case 101: {
                    showNothingLayout();
                    numTv.setText("共搜索到" + (teacherList.size() + courseList.size()) + "条信息");
                    courseListAdapter.notifyDataSetChanged();
                    teacherListAdapter.notifyDataSetChanged();
                } break;
                // Sent after clearData. It hides both lists with INVISIBLE, which keeps their
                // space, unlike the GONE used elsewhere; contentLl and nothingLl are left as they
                // were.
                case 104: {
                    numTv.setText("共搜索到0条信息");
                    courseListAdapter.notifyDataSetChanged();
                    courseLv.setVisibility(View.INVISIBLE);
                    teacherListAdapter.notifyDataSetChanged();
                    teacherLv.setVisibility(View.INVISIBLE);
                } break;
            }
        }
    };

    /**
     * These are the very lists the adapters display, so they are only cleared and refilled, never
     * reassigned, and the adapters must be notified after every change.
     */
    private List<SearchListTeacher> teacherList = new ArrayList<>();
    private List<SearchListCourse> courseList = new ArrayList<>();

    public SearchAllContentFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, or this cast throws ClassCastException on attach.
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout params from the XML are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.frag_search_all, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setListener() {
        //跳转到教师详情
        teacherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer follows the data rows, so its position equals the list size. With 3
                // teachers, position 3 is the footer and switches to page 2 rather than indexing
                // teacherList.
                if (position == teacherList.size()) {
                    searchActivity.changePage(2,"");
                } else {
                    SearchListTeacher model = teacherList.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, H5Activity.class);
                    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
                    // The detail URL is the web root, the teacher path and TeacherID, with the
                    // value stored under ShareName.UserId appended as uid.
                    bundle.putString("webUrl", HttpUrlConstant.WebHead + "teacher/teacherdetail/" + model.TeacherID+"?uid="+sharedPreferencesUtil.getData(ShareName.UserId, 0));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        //跳转到课程详情
        courseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same footer test applies to courses: with 5 courses, position 5 is the
                // footer and switches to page 3.
                if (position == courseList.size()) {
                    searchActivity.changePage(3,"");
                } else {
                    SearchListCourse model = courseList.get(position);
                    Bundle bundle = new Bundle();
                    // Both extras carry CourseId as an int. CourseType picks the screen, 1 for the
                    // video player and 2 for the PDF player; any other type opens nothing.
                    bundle.putInt("webUrl", model.CourseId);
                    bundle.putInt("CourseID", model.CourseId);
                    //如果是视频
                    if (model.CourseType == 1) {
                        Intent intent = new Intent(mContext, DemanVideoActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if(model.CourseType == 2){
                        Intent intent = new Intent(mContext, PdfPlayActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
        setListener();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // From here on, setData and clearData only change the lists, and the next view's initData
        // shows their contents.
        isViewCreated = false;
    }

    private void initData() {
        // Shows any results that setData stored before the view existed, since no message was sent
        // for them.
        numTv.setText("共搜索到" + (teacherList.size() + courseList.size()) + "条信息");
        teacherListAdapter = new SearchTeacherListAdapter(mContext, teacherList);
        View teacherFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_search_teacher_footer,null);
        // The footer is added before setAdapter, because older Android versions accept footers
        // only before an adapter is set.
        teacherLv.addFooterView(teacherFooterView,null,true);
        teacherLv.setAdapter(teacherListAdapter);
        teacherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getCount() - 1) {
                    searchActivity.setData(2);
                    searchActivity.changePage(2);
                }
            }
        });
        // An empty section is collapsed, and the divider with it, since the divider only separates
        // two present sections.
        if (teacherList.size() == 0) {
            teacherLv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        courseListAdapter = new SearchCourseListAdapter(mContext, courseList);
        View courseFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_search_course_footer,null);
        courseLv.addFooterView(courseFooterView,null,true);
        courseLv.setAdapter(courseListAdapter);
        courseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getCount()-1) {
                    searchActivity.setData(3);
                    searchActivity.changePage(3);
                }
            }
        });
        // The divider is hidden when either section is empty, whichever is checked first.
        if (courseList.size() == 0) {
            courseLv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        // Decides between the content and empty layouts and reapplies the per-section rules above.
        showNothingLayout();
    }

    /**
     * Expects exactly two lists, teachers first and then courses; any other count is ignored. It
     * keeps at most the first three teachers and five courses, so 7 teachers and 2 courses store 3
     * and 2. The casts are unchecked, so wrong element types fail only when an element is read.
     */
    public void setData(List<? extends BaseModel>...dataSrc) {
        if (dataSrc.length == 2) {
            teacherList.clear();
            List<SearchListTeacher> teachers = (List<SearchListTeacher>) dataSrc[0];
            if (teachers.size() < 3) {
                teacherList.addAll(teachers);
            } else {
                for (int i=0; i<3; i++) {
                    teacherList.add(teachers.get(i));
                }
            }

            courseList.clear();
            List<SearchListCourse> courses = (List<SearchListCourse>) dataSrc[1];
            if (courses.size() < 5) {
                courseList.addAll(courses);
            } else {
                for (int i=0; i<5; i++) {
                    courseList.add(courses.get(i));
                }
            }
            // Without a view the trimmed data is only stored, and initData shows it later.
            if (isViewCreated) {
                mHandler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * Empties both lists in place; the view is refreshed through message 104 only if it exists.
     */
    public void clearData() {
        teacherList.clear();
        courseList.clear();
        if (isViewCreated) {
            mHandler.sendEmptyMessage(104);
        }
    }

    public void loadMore(List<? extends BaseModel>...dataSrc) {

    }

    /**
     * Sets all three section views back to VISIBLE before hiding the empty ones, which undoes the
     * INVISIBLE from message 104 and the GONE from initData.
     */
    private void showNothingLayout() {
        if (teacherList.size() == 0 && courseList.size() == 0) {
            contentLl.setVisibility(View.GONE);
            nothingLl.setVisibility(View.VISIBLE);
        } else {
            contentLl.setVisibility(View.VISIBLE);
            nothingLl.setVisibility(View.GONE);
            teacherLv.setVisibility(View.VISIBLE);
            courseLv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            if (teacherList.size() == 0) {
                teacherLv.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (courseList.size() == 0) {
                courseLv.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }
}
