/*
 * Shows a two-pane course category screen, with categories in the left list and the second-level
 * items of the selected category in the right. initData posts the stored user id and code to
 * GetCourseClassByUserID under flag 1. requestJsonOnSucceed parses the reply and fills both lists
 * starting from index 0. A click in the left list changes the selection and refills the right list
 * through a shared item list.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.CourseFirstCategoryAdapter;
import org.talvono.tolearn.adapter.CourseSecondCategoryAdapter;
import org.talvono.tolearn.base.BaseActivity;
import org.talvono.tolearn.model.CategoriesEntity;
import org.talvono.tolearn.model.SecondItemsEntity;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.CourseCateResponse;
import org.selreza.com.cn.utils.ShareName;

/*
* Description:课程分类页面
* 
* */
public class CourseCategoryActivity extends BaseActivity {

    @Bind(R.id.top_title_tv)
    TextView titleTv;
    @Bind(R.id.top_title_back_imbt)
    ImageView BackBtn;
    @Bind(R.id.act_course_category_left_lv)
    ListView leftLv;
    @Bind(R.id.act_course_category_right_lv)
    ListView rightLv;
    private List<CategoriesEntity> categories;
    private CourseFirstCategoryAdapter firstCategoryAdapter;
    private CourseSecondCategoryAdapter secondCategoryAdapter;
    private List<SecondItemsEntity> secondCategoryItemList;
    /**
     * Index of the highlighted category; both adapters receive it.
     */
    private int selectedIndex = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_course_category);
        ButterKnife.bind(this);
        titleTv.setText("课程分类");
    }

    @Override
    protected void initData() {
        UserEntity userEntity = new UserEntity();
        // User id falls back to 0 and code to an empty string when nothing is stored; the entity
        // goes to setHttpParams before httpParams is posted.
        userEntity.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
        userEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        setHttpParams(userEntity);
        // Flag 1 comes back as msgFlag in requestJsonOnSucceed and selects the parsing branch
        // there.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseClassByUserID, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        switch (msgFlag) {
            case 1:
                CourseCateResponse resp = JSON.parseObject(json, CourseCateResponse.class);
                // A reply whose msg is false leaves both lists without adapters. A successful
                // reply needs at least one category, because selectedIndex starts at 0 and is read
                // directly.
                if (resp.isMsg()) {
                    categories = resp.getInfo().getCategories();
                    firstCategoryAdapter = new CourseFirstCategoryAdapter(mContext, categories, selectedIndex);
                    leftLv.setAdapter(firstCategoryAdapter);
                    // The right adapter holds this list object, which the click handler clears and
                    // refills in place.
                    secondCategoryItemList = new ArrayList<>();
                    secondCategoryItemList.addAll(categories.get(selectedIndex).getSecondItems());
                    secondCategoryAdapter = new CourseSecondCategoryAdapter(mContext, secondCategoryItemList, selectedIndex);
                    rightLv.setAdapter(secondCategoryAdapter);
                }
                break;
        }
    }

    @Override
    protected void setOnClickEvent() {
        leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the clicked row and redraws the left list, then fills the right list with
                // that category's items; each click sets a new adapter carrying the new index.
                firstCategoryAdapter.setSelectIndex(position);
                firstCategoryAdapter.notifyDataSetChanged();
                selectedIndex = position;
                secondCategoryItemList.clear();
                secondCategoryItemList.addAll(categories.get(selectedIndex).getSecondItems());
                secondCategoryAdapter = new CourseSecondCategoryAdapter(mContext, secondCategoryItemList, selectedIndex);
                rightLv.setAdapter(secondCategoryAdapter);
            }
        });

    }

    /**
     * Only the back button is bound to this handler, and it closes the screen.
     */
    @OnClick({R.id.top_title_back_imbt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_imbt:
                finish();
                break;
        }
    }
}
