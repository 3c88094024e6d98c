/*
 * Shows a grid of courses for one sub-category, with paging and switching to a sibling
 * sub-category. Intent extras give three indexes into the category tree. The flag-1 request
 * fetches that tree, resolves the indexes to a category id in childId and starts the flag-2 course
 * request. requestJsonOnSucceed dispatches on those flags, and flag-2 results either replace the
 * grid or extend it depending on currentPage. Pull-up load, resume and the title popup all reuse
 * getCourseDetail with the shared childId and currentPage fields.
 */
package org.talvono.tolearn.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.CourseListAdapter;
import org.talvono.tolearn.adapter.CoursePopAdapter;
import org.talvono.tolearn.model.CategoriesEntity;
import org.talvono.tolearn.model.CourseListEntity;
import org.talvono.tolearn.model.ItemsDetailEntity;
import org.talvono.tolearn.model.SecondItemsEntity;
import org.talvono.tolearn.refreshview.XRefreshView;
import org.talvono.tolearn.request.GetCategoryEntity;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.CourseCateResponse;
import org.talvono.tolearn.response.CourseDetailResponse;
import org.talvono.tolearn.utils.DpToPx;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * 课程中心
 */
public class CourseCenterActivity extends BaseActivity {
    @Bind(R.id.course_center_back)
    ImageView backImg;
    @Bind(R.id.course_center_title)
    TextView titleTv;
    @Bind(R.id.course_center_icon_arrow)
    ImageView arrowImg;
    @Bind(R.id.course_center_rl)
    RelativeLayout titleRl;
    @Bind(R.id.course_center_gridview)
    GridView courseGv;
    @Bind(R.id.xrefreshview_course_gv)
    XRefreshView outView;
    /**
     * Full category tree from the flag-1 response; selectedIndex and position pick a node in it.
     */
    private List<CategoriesEntity> categories;
    /**
     * Backing list of the grid adapter; later pages are appended to this same list object.
     */
    private List<CourseListEntity> courseDetailList;
    /**
     * Page number sent with each course request; when it is 1 the response replaces the grid, and
     * when it is higher the response is appended.
     */
    private int currentPage = 1;
    private CourseListAdapter courseAdapter;
    /**
     * Indexes read from intent extras: selectedIndex picks the top category, position the
     * second-level item and childPos the entry inside it, so 2, 0, 3 means
     * categories[2].secondItems[0].itemsDetail[3].
     */
    private int selectedIndex;
    private int position;
    private int childPos;
    /**
     * Second-level item resolved by the flag-1 response; its itemsDetail feeds the popup, and it
     * stays null until that response succeeds.
     */
    private SecondItemsEntity secondItem;
    private List<SecondItemsEntity> secondCategoryItemList;
    /**
     * Popup row passed to CoursePopAdapter as the current pick; it starts at childPos and follows
     * each popup selection.
     */
    private int currentPos;
    /**
     * Category id of the listed courses. It stays 0 until the flag-1 response sets it; a popup
     * pick changes it.
     */
    private int childId;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_course_center);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        getCourseClass();
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        position = getIntent().getIntExtra("position", 0);
        childPos = getIntent().getIntExtra("childPos", 0);
        titleTv.setText(getIntent().getStringExtra("categoryName"));
        currentPos=childPos;
        initRefresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, before the category response has set childId. Later resumes
        // reload that category from page 1, which replaces the grid.
        if (childId!=0){
            currentPage=1;
            getCourseDetail(childId);
        }

    }
    private void initRefresh() {
        outView.setPullLoadEnable(true);
        outView.setPullRefreshEnable(false);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage=1;
                        currentPage=currentPage+1;
                        getCourseDetail(childId);
                        outView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // After a 2 s delay, asks for the next page of the current category, for example
                // page 2 when page 1 is shown, which case 2 then appends; stopLoadMore runs as
                // soon as the request call returns, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage=currentPage+1;
                        getCourseDetail(childId);
                        outView.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Posts the stored user id and registration-time code to fetch the category tree; flag 1
     * routes its response to case 1 of requestJsonOnSucceed.
     */
    private void getCourseClass() {
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
        userEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        setHttpParams(userEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseClassByUserID, httpParams, 1);
    }

    /**
     * Requests one page of 10 courses for the given category and takes the page number from
     * currentPage, so callers set currentPage first; flag 2 routes the response to case 2.
     */
    private void getCourseDetail(int childId) {
        GetCategoryEntity getCategoryEntity = new GetCategoryEntity();
        getCategoryEntity.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
        getCategoryEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        getCategoryEntity.setCategoryId(childId);
        getCategoryEntity.setPageNo(currentPage);
        getCategoryEntity.setPageSize(10);
        setHttpParams(getCategoryEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseByCategory, httpParams, 2);
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.course_center_back,R.id.course_center_rl})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.course_center_back:
                finish();
                break;
            case R.id.course_center_rl:
                // The popup lists the sub-categories of the category response, so it opens only
                // once that response is in.
                if (secondItem != null) {
                    showCategoryPopWindows(titleRl);
                }
                break;
        }
    }

    @Override
    public void requestJsonOnSucceed(String result, int reportFlag) {
        super.requestJsonOnSucceed(result, reportFlag);
        switch (reportFlag) {
            case 1:
                CourseCateResponse response = JSON.parseObject(result, CourseCateResponse.class);
                // When isMsg is false nothing changes, so secondItem stays null and the title
                // popup cannot open.
                if (response.isMsg()) {
                    categories = response.getInfo().getCategories();
                    // get throws IndexOutOfBoundsException if an intent extra points past the end
                    // of its list.
                    secondItem = categories.get(selectedIndex).getSecondItems().get(position);
                    childId = secondItem.getItemsDetail().get(childPos).getID();
                    getCourseDetail(childId);
                }
                break;
            case 2:
                CourseDetailResponse courseDetailResponse = JSON.parseObject(result, CourseDetailResponse.class);
                if (courseDetailResponse.isMsg()) {
                    // A new adapter replaces the grid for page 1 or when nothing is listed yet;
                    // otherwise the page is appended. For example, page 1 gives 10 items, then a
                    // load-more with currentPage 2 adds 10 more to the same list and the notified
                    // adapter shows 20.
                    if (courseDetailList == null || courseDetailList.size() == 0||currentPage == 1) {
                        courseDetailList = courseDetailResponse.getInfo().getCourseList();
                        courseAdapter = new CourseListAdapter(aty, courseDetailList);
                        courseGv.setAdapter(courseAdapter);
                    } else {
                        courseDetailList.addAll(courseDetailResponse.getInfo().getCourseList());
                        courseAdapter.notifyDataSetChanged();                    }
                }
                break;
        }
    }

    /**
     * Drops a list of the sibling entries of secondItem below the title bar, with the current one
     * marked; picking one retitles the screen, goes back to page 1 and loads that category.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showCategoryPopWindows(View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_dialog, null);
        ListView popList = (ListView) popupView.findViewById(R.id.pop_lv);
        final PopupWindow mPopWindow = new PopupWindow(
                popupView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        final List<ItemsDetailEntity> detailList = secondItem.getItemsDetail();
        CoursePopAdapter adapter = new CoursePopAdapter(aty, detailList,currentPos);
        popList.setAdapter(adapter);
        animRolateIn(arrowImg);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                titleTv.setText(detailList.get(position).getName());
                // currentPage and childId are set before the request so paging and later resumes
                // follow the new category; currentPos makes the next popup mark this row.
                currentPage=1;
                childId = detailList.get(position).getID();
                getCourseDetail(detailList.get(position).getID());
                currentPos=position;
                animRolateOut(arrowImg);
                mPopWindow.dismiss();
            }
        });


        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // platform versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // The popup is shifted 17 px right and 13 dp up from the bottom edge of the title bar;
        // DpToPx converts the dp value to pixels.
        mPopWindow.showAsDropDown(v, 17, -DpToPx.Dp2Px(aty, 13) ,  0);
    }

    /**
     * Turns the view half a turn, 0° to 180° about its centre, over 500 ms; fillAfter keeps it at
     * 180° after the run, so the arrow stays flipped while the popup is open.
     */
    public void animRolateIn(final View v) {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setEnabled(true);
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        rotate.setDuration(500);
        animationSet.addAnimation(rotate);
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }

    /**
     * Reverse of animRolateIn, turning 180° back to 0°; it runs when a popup row is picked.
     */
    public void animRolateOut(final View v) {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setEnabled(true);
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        rotate.setDuration(500);
        animationSet.addAnimation(rotate);
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }
}
