/*
 * Shows a grid of generated course entries under the collect title. setRootView inflates the
 * layout and binds the annotated fields through ButterKnife; the fields stay null until then, so
 * it must run before initWidget touches titleTv and gridView. initWidget sets the title and fills
 * the grid through initDate, which builds 30 MyCourseInfoModel entries and hands them to
 * MyCollectAdapter. The back button finishes the activity.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.MyCollectAdapter;
import org.talvono.tolearn.model.MyCourseInfoModel;
import org.selreza.com.cn.BaseActivity;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.top_title_back_imbt)
    ImageView backImg;

    @Bind(R.id.top_title_tv)
    TextView titleTv;

    @Bind(R.id.activity_collect_gv)
    GridView gridView;

    private List<MyCourseInfoModel> courseList;

    private MyCollectAdapter myCollectAdapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_collect);
        // Binding must follow setContentView, because the ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleTv.setText(R.string.my_collect_title);
        initDate();
    }

    /**
     * Builds ids 1 to 30 and derives each flag from i: even gives type 1 and odd type 2, multiples
     * of 4 are must-learn, multiples of 3 are out of time, and multiples of 5 are selected.
     * Example: i = 12 gives id 13, type 1, must-learn and out of time but not selected.
     */
    private void initDate() {
        courseList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            MyCourseInfoModel myCourseInfoModel = new MyCourseInfoModel();
            myCourseInfoModel.setCourseId(i + 1);
            myCourseInfoModel.setCourseName("我的课程" + (i + 1));
            myCourseInfoModel.setTeacherName("讲师：晨曦微课");
            myCourseInfoModel.setHours((i + 1) + "学时");
            myCourseInfoModel.setLearnNumber((i + 1) + "人");
            myCourseInfoModel.setLearnTime("期限：2016.07.01-2016.08.01");
            if (i % 2 == 0) {
                myCourseInfoModel.setCourseType(1);
            } else {
                myCourseInfoModel.setCourseType(2);
            }
            if (i % 4 == 0) {
                myCourseInfoModel.setIsMustLearn(true);
            } else {
                myCourseInfoModel.setIsMustLearn(false);
            }
            if (i % 3 == 0) {
                myCourseInfoModel.setIsOutTime(true);
            } else {
                myCourseInfoModel.setIsOutTime(false);
            }
            if (i % 5 == 0) {
                myCourseInfoModel.setSelect(true);
            } else {
                myCourseInfoModel.setSelect(false);
            }
            courseList.add(myCourseInfoModel);
        }
        myCollectAdapter = new MyCollectAdapter(this, courseList);
        gridView.setAdapter(myCollectAdapter);
    }

    /**
     * Bound to the back button by annotation, and the switch acts only on that id, finishing the
     * activity.
     */
    @OnClick(R.id.top_title_back_imbt)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back_imbt:
                finish();
                break;
        }
    }
}
