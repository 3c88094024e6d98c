/*
 * Builds a home screen from one server request: an auto-advancing banner pager with three position
 * dots, a feature grid, a required-courses grid, four learning-scene tiles, a teacher grid and a
 * recommended-course grid. onCreateView binds the views, starts the banner timer and creates the
 * model lists. onResume adjusts the feature list for the stored user type and posts the request
 * with code 1. The reply reaches requestJsonOnSucceed, and setInfo refills the lists in place
 * before setViewShow builds fresh adapters and setViewPager installs the banner adapter. Taps on
 * the section and tile views go through btnClick to other activities.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.CourseCategoryActivity;
import org.talvono.tolearn.activity.GeneralSceneActivity;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.MyCourseActivity;
import org.talvono.tolearn.activity.ScenesAllActivity;
import org.talvono.tolearn.adapter.MainMyCourseAdapter;
import org.talvono.tolearn.adapter.MainUserTypeAdapter;
import org.talvono.tolearn.adapter.MianRecommendedAdapter;
import org.talvono.tolearn.adapter.TeacherAdapter;
import org.talvono.tolearn.model.AdverInfosEntity;
import org.talvono.tolearn.model.MainInfoModel;
import org.talvono.tolearn.model.MainLearnSceneModel;
import org.talvono.tolearn.model.MainMyCourseModel;
import org.talvono.tolearn.model.RecommendedCoursesItemModel;
import org.talvono.tolearn.model.SearchListTeacher;
import org.talvono.tolearn.model.UserTypeModel;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.MainInfoResponse;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.BaseFragment;
import org.selreza.com.cn.utils.ShareName;

/**
 *  首页Fragment
 */
public class MainChangeTwoFragment extends BaseFragment {
    @Bind(R.id.fragment_main_change_two_layout_fragment)
    ViewPager viewPager;  //广告
    @Bind(R.id.fragment_main_change_two_layout_fragment_home_point1)
    ImageView pointImg1;   //广告点
    @Bind(R.id.fragment_main_change_two_layout_fragment_home_point2)
    ImageView pointImg2;
    @Bind(R.id.fragment_main_change_two_layout_fragment_home_point3)
    ImageView pointImg3;
    @Bind(R.id.fragment_main_change_two_layout_fragment_table)
    GridView buttonGv;  //功能
    @Bind(R.id.fragment_main_change_two_layout_mycourse_ll)
    LinearLayout myCourseLl;
    @Bind(R.id.fragment_main_change_two_layout_fragment_mycourse_more_tv)
    TextView myCourseMoreTv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_my_course_gv)
    GridView myCourseGv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_more_tv)
    TextView scenesMoreTv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_rl1)
    RelativeLayout scenesRl1;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_img1)
    ImageView scenesImg1;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_title_tv1)
    TextView scenesTitleTv1;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_table_tv1)
    TextView scenesTableTv1;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_rl2)
    RelativeLayout scenesRl2;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_img2)
    ImageView scenesImg2;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_title_tv2)
    TextView scenesTitleTv2;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_table_tv2)
    TextView scenesTableTv2;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_rl3)
    RelativeLayout scenesRl3;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_img3)
    ImageView scenesImg3;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_title_tv3)
    TextView scenesTitleTv3;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_table_tv3)
    TextView scenesTableTv3;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_rl4)
    RelativeLayout scenesRl4;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_img4)
    ImageView scenesImg4;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_title_tv4)
    TextView scenesTitleTv4;
    @Bind(R.id.fragment_main_change_two_layout_fragment_scenes_table_tv4)
    TextView scenesTableTv4;
    @Bind(R.id.fragment_main_change_two_layout_fragment_teacher_more_tv)
    TextView teacherMoreTv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_teacher_gv)
    GridView teacherGv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_course_more_tv)
    TextView courseMoreTv;
    @Bind(R.id.fragment_main_change_two_layout_fragment_course_gv)
    GridView courseGv;

    /************功能列表***/
    private List<UserTypeModel> userTypeModelList;
    /**
     * Adapter over userTypeModelList, kept so setUserTypeList can notify it after adding or
     * removing the extra entries.
     */
    private MainUserTypeAdapter mainUserTypeAdapter;
    /************ 我的课程模块管理***/
    private List<MainMyCourseModel> mainMyCourseModelList;
    private MainMyCourseAdapter mainMyCourseAdapter;
    /************ 推荐课程******************/
    private List<RecommendedCoursesItemModel> recommendedCoursesItemModelList;
    private MianRecommendedAdapter mianRecommendedAdapter;
    /***********讲师中心模块*****************/
    private List<SearchListTeacher> teacherItemModelList;
    private TeacherAdapter teacherAdapter;
    /***********学习场景模块*****************/
    private List<MainLearnSceneModel> mainLearnSceneModelList;
    /**********自动轮播计时器**************/
    public Handler handler;
    /**
     * Advances the banner by one page. It is created together with handler in setBannerScroller
     * and is rescheduled only through setPointImg.
     */
    private Runnable runnable;
    /**
     * Screen width in pixels, written by setViewShow. It stays 0 until the first response has been
     * handled, and onResume passes whatever it currently holds to setUserTypeViewShow.
     */
    private int width;
    private SharedPreferencesUtil sharedPreferencesUtil;//公共类
    /**
     * Banner entries from the last response. The pager adapter and its click handlers read this
     * field at the moment they run, so they see whatever the latest response put in it.
     */
    private List<AdverInfosEntity> mMainList;
    /**
     * Local fallback banners, shown in rotation only when mMainList exists but is empty. There are
     * three, matching the three dots.
     */
    private int[] imgs = {  //设为广告图片
            R.drawable.banner,R.drawable.img_lunbo2,R.drawable.img_lunbo3
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The stored user id, login flag and registration time are read through sharedPreferencesUtil
     * in onResume, in setInfo and in click handlers. onCreate runs before onCreateView and
     * onResume, so creating it here covers all of them.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_main_change_two_layout, null);
        ButterKnife.bind(this, view);
        // The banner timer starts before any data arrives. Its first tick fires 2000 ms later
        // whether or not a response has installed the pager adapter by then.
        setBannerScroller();
        // initData only creates the lists, and onResume sends the request afterwards. The lists
        // therefore exist before setUserTypeList and setInfo touch them.
        initData();
        return view;
    }
    private void initData() {

        getList();
    }

    private void getList() {
        // Every list is replaced with a new empty one. An adapter built earlier would keep
        // pointing at the old list until setViewShow builds new adapters.
        userTypeModelList = new ArrayList<UserTypeModel>();    //功能
        mainMyCourseModelList = new ArrayList<MainMyCourseModel>(); //我的必修
        recommendedCoursesItemModelList = new ArrayList<RecommendedCoursesItemModel>(); //推荐课程
        teacherItemModelList = new ArrayList<SearchListTeacher>(); //讲师团
        mainLearnSceneModelList = new ArrayList<MainLearnSceneModel>(); //学习场景
        // Four features go in, in type order 1 to 4. Each is a new UserTypeModel because the list
        // stores references, and reusing one object would make every entry show the last values
        // set.
        UserTypeModel userTypeModel = new UserTypeModel();
        userTypeModel.setType(1);
        userTypeModel.setCourseName("课程中心");
        userTypeModel.setDrawdle(R.drawable.home_kclb);
        userTypeModelList.add(userTypeModel);
        userTypeModel = new UserTypeModel();
        userTypeModel.setType(2);
        userTypeModel.setCourseName("学习场景");
        userTypeModel.setDrawdle(R.drawable.home_xxcj);
        userTypeModelList.add(userTypeModel);
        userTypeModel = new UserTypeModel();
        userTypeModel.setType(3);
        userTypeModel.setCourseName("讲师中心");
        userTypeModel.setDrawdle(R.drawable.home_jsxq);
        userTypeModelList.add(userTypeModel);
        userTypeModel = new UserTypeModel();
        userTypeModel.setType(4);
        userTypeModel.setCourseName("圈子");
        userTypeModel.setDrawdle(R.drawable.home_quanzi);
        userTypeModelList.add(userTypeModel);
        // Types 5 and 6 are built here but not added. They wait in userTypeModel5 and
        // userTypeModel6 for setUserTypeList to insert or remove them according to the stored user
        // type.
        userTypeModel5 = new UserTypeModel();
        userTypeModel5.setType(5);
        userTypeModel5.setCourseName("考试中心");
        userTypeModel5.setDrawdle(R.drawable.home_kszx);
        userTypeModel6 = new UserTypeModel();
        userTypeModel6.setType(6);
        userTypeModel6.setCourseName("资料库");
        userTypeModel6.setDrawdle(R.drawable.home_zlk);
    }

    //获取首页数据
    public void getAllInfo() {
        // The request carries the stored user id (0 when none is stored) and the stored
        // registration time as code (an empty string when none is stored).
        UserEntity entity = new UserEntity();
        entity.setUserId((int) sharedPreferencesUtil.getData(ShareName.UserId,0));
        entity.setCode((String) sharedPreferencesUtil.getData(ShareName.RegisterTime,""));
        setHttpParams(entity);
        // The final argument 1 is the request code that requestJsonOnSucceed switches on to route
        // the reply to setInfo. A new request needs its own code and its own case there.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.MainInfo, httpParams, 1);
        Log.i("update",httpParams.getJsonParams());
    }
    /**
     * Lays the grid out as a single row with no stretching: each cell is parentWidth/stage wide
     * (integer division), and the grid is that width times adapterCount. For a 1080-pixel parent,
     * stage 4 and 6 entries, cells are 270 wide and the grid is 1620 wide. Stage therefore sets
     * how many cells fit across the parent, and an adapterCount of 0 gives a grid of width 0.
     */
    private void setGridViewWidth(int parentWidth,int adapterCount,int stage,GridView gridView,BaseAdapter adapter){
        int width = parentWidth/stage;
        int gw = adapterCount * width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gw, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(width);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(adapterCount);
        // A transparent selector removes the default highlight drawn behind a pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // setUserTypeList must run before setUserTypeViewShow so the rebuilt feature grid reflects
        // the current user type. Both rely on getList having run in onCreateView.
        setUserTypeList();
        setUserTypeViewShow(width);
        //刷新数据
        getAllInfo();
    }

    /**
     * Both start null and are assigned in getList before onResume reaches setUserTypeList.
     */
    private UserTypeModel userTypeModel5,userTypeModel6 = null;
    public void setUserTypeList(){
        // shareUtil comes from the base class. A stored type of 2 shows types 5 and 6; any other
        // value, including the default 1, hides them.
        int type = (int) shareUtil.getData(ShareName.UserType,1);
        if(type == 2){
            // The contains check keeps repeated resumes from adding the two entries twice. On the
            // four base entries, index 4 places type 5 right after them and type 6 goes to the
            // end, giving types 1 to 6 in order. Index 4 needs at least four entries, which
            // getList provides.
            if(!userTypeModelList.contains(userTypeModel5)){
                userTypeModelList.add(4,userTypeModel5);
                userTypeModelList.add(userTypeModel6);
            }
        }else{
            // Only type 5 is checked, because the two are always added and removed together, so
            // its presence implies type 6's.
            if(userTypeModelList.contains(userTypeModel5)){
                userTypeModelList.remove(userTypeModel5);
                userTypeModelList.remove(userTypeModel6);
            }
        }
        // The adapter is null until the first setUserTypeViewShow, and onResume replaces it right
        // after this call. The notify therefore matters only when an adapter is already on screen.
        if(mainUserTypeAdapter != null){
            mainUserTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The banner's ticks are scheduled on this view's handler, so they end with the view;
     * onCreateView starts them again for a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestJsonOnSucceed(String jsonString, int method) {
        super.requestJsonOnSucceed(jsonString, method);
        Log.i("update",jsonString);
        // Only code 1 is handled. A reply for any other code is logged above and otherwise
        // dropped.
        switch (method){
            case 1:
                setInfo(jsonString);
                break;
        }
    }
    private void setInfo(String jsonString){
        MainInfoResponse response = getTByJsonString(jsonString, MainInfoResponse.class);
        MainInfoModel mainInfoModel = response.getInfo();
        if(mMainList == null){
            mMainList = new ArrayList<AdverInfosEntity>();
        }else{
            mMainList.clear();
        }
        // The four section lists are cleared and refilled in place rather than replaced, so any
        // adapter still holding them sees the new data.
        mainMyCourseModelList.clear();
        teacherItemModelList.clear();
        mainLearnSceneModelList.clear();
        recommendedCoursesItemModelList.clear();
        mMainList.addAll(mainInfoModel.getBannerInfos());
        mainMyCourseModelList.addAll(mainInfoModel.getMyCompulsory());
        teacherItemModelList.addAll(mainInfoModel.getTeacherInfos());
        recommendedCoursesItemModelList.addAll(mainInfoModel.getRecommendCourse());
        mainLearnSceneModelList.addAll(mainInfoModel.getLearnScene());

        // setViewShow comes first: it reads the screen width and fills the grids and scene tiles.
        // setViewPager then installs a new banner adapter over the refreshed mMainList.
        setViewShow();
        setViewPager();
    }
    private void setViewShow(){
        WindowManager wm = this.getActivity().getWindowManager();
        // This is the full display width in pixels, not the fragment's own width. The feature and
        // course grid widths below are derived from it.
        width = wm.getDefaultDisplay().getWidth();
        setUserTypeViewShow(width); //功能
        setSceneViewShow(); //场景模块
        setMyCourseViewShow(width); //我的必修
        setTeacherViewShow(); //讲师中心
        setRecommendedViewShow(); //推荐
    }

    private void setSceneViewShow(){
        // The cases fall through on purpose. Entries 0 to 3 go to slots 1, 3, 2 and 4, so a size
        // of n fills the slots of entries n-1 down to 0, and a size of 0 fills none.
        switch (mainLearnSceneModelList.size()){
            case 4:
            {
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                        .showImageOnLoading(R.drawable.img_index_class_changjing4)
                        .showImageForEmptyUri(R.drawable.img_index_class_changjing4_faled)
                        .showImageOnFail(R.drawable.img_index_class_changjing4_faled)
                        .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
                        .build();
                setImageShow(3,options,scenesImg4,scenesTitleTv4,scenesTableTv4);
            }
            case 3:
            {
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                        .showImageOnLoading(R.drawable.img_index_class_changjing2)
                        .showImageForEmptyUri(R.drawable.img_index_class_changjing2_faled)
                        .showImageOnFail(R.drawable.img_index_class_changjing2_faled)
                        .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
                        .build();
                setImageShow(2,options,scenesImg2,scenesTitleTv2,scenesTableTv2);
            }
            case 2:
            {
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                        .showImageOnLoading(R.drawable.img_index_class_changjing3)
                        .showImageForEmptyUri(R.drawable.img_index_class_changjing3_faled)
                        .showImageOnFail(R.drawable.img_index_class_changjing3_faled)
                        .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
                        .build();
                setImageShow(1,options,scenesImg3,scenesTitleTv3,scenesTableTv3);
            }
            case 1:
            {
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                        .showImageOnLoading(R.drawable.img_index_class_changjing1)
                        .showImageForEmptyUri(R.drawable.img_index_class_changjing1_faled)
                        .showImageOnFail(R.drawable.img_index_class_changjing1_faled)
                        .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
                        .build();
                setImageShow(0,options,scenesImg1,scenesTitleTv1,scenesTableTv1);
                break;
            }
        }
    }
    /**
     * Fills one slot from entry i, and i must be below the list size; setSceneViewShow only
     * reaches index size-1. The title shows the course name, or a fixed fallback text when that
     * name is empty. The tag reads #category--name#, so category Sales with name Demo gives
     * #Sales--Demo#; an empty scene name shows the fallback text instead.
     */
    private void setImageShow(int i,DisplayImageOptions options,ImageView scenesImg,TextView scenesTitleTv,TextView scenesTableTv){
        MainLearnSceneModel sceneModle = mainLearnSceneModelList.get(i);
        if(!sceneModle.getCourseName().isEmpty()){
            scenesTitleTv.setText(sceneModle.getCourseName());
        }else{
            scenesTitleTv.setText("产品展示相关技巧解析");
        }
        if(!sceneModle.getScenceName().isEmpty()){
            scenesTableTv.setText("#"+sceneModle.getScenceCategory()+"--"+sceneModle.getScenceName()+"#");
        }else{
            scenesTableTv.setText("产品展示相关技巧解析");
        }
    }
    private void setUserTypeViewShow(int wight){
        // A new adapter is built on every call, over the same userTypeModelList. With stage 4,
        // four features span the parent width, so six features make a grid one and a half parents
        // wide.
        mainUserTypeAdapter = new MainUserTypeAdapter(getActivity(),userTypeModelList);
        setGridViewWidth(wight,userTypeModelList.size(),4,buttonGv,mainUserTypeAdapter);

    }
    private void setTeacherViewShow(){
        //讲师团
        teacherAdapter = new TeacherAdapter(getActivity(),teacherItemModelList);
        // The teacher grid keeps the columns and width its layout gives it. Unlike the feature and
        // course grids, its width is not recalculated.
        teacherGv.setAdapter(teacherAdapter);
    }
    private void setMyCourseViewShow(int wight){
        //我的必修
        mainMyCourseAdapter = new MainMyCourseAdapter(getActivity(),mainMyCourseModelList);
        // With stage 3, three courses span the parent width. The section is shown only when the
        // user is logged in and has at least three courses, so two courses stay hidden even for a
        // logged-in user.
        setGridViewWidth(wight,mainMyCourseModelList.size(),3,myCourseGv,mainMyCourseAdapter);
        if(!isLogin() || mainMyCourseModelList.size() < 3){
            myCourseLl.setVisibility(View.GONE);
        }else{
            myCourseLl.setVisibility(View.VISIBLE);
        }
    }
    private void setRecommendedViewShow(){
        //推荐课程
        mianRecommendedAdapter = new MianRecommendedAdapter(getActivity(),recommendedCoursesItemModelList);
        courseGv.setAdapter(mianRecommendedAdapter);

        ViewGroup.LayoutParams layoutParams = courseGv.getLayoutParams();
        // With no recommended course there is no cell to measure, and the grid takes no height.
        if (recommendedCoursesItemModelList.isEmpty()) {
            layoutParams.height = 0;
            courseGv.setLayoutParams(layoutParams);
            return;
        }
        // Position 0 is inflated only to measure one cell. measure(0, 0) means unspecified width
        // and height.
        View view = mianRecommendedAdapter.getView(0, null, courseGv);
        view.measure(0, 0);//计算宽高
        // Rows are counted as pairs rounded up, and every cell is taken to be as tall as the
        // first. For example, 5 courses give 5/2 + 5%2 = 3 rows, and with a measured cell height
        // of 300 the grid is 900 pixels tall.
        int totalHeight = (view.getMeasuredHeight())*(recommendedCoursesItemModelList.size()/2 + recommendedCoursesItemModelList.size()%2);
        layoutParams.height = totalHeight;
        courseGv.setLayoutParams(layoutParams);
    }
    @OnClick({R.id.fragment_main_change_two_layout_fragment_mycourse_more_tv,
            R.id.fragment_main_change_two_layout_fragment_scenes_more_tv,
            R.id.fragment_main_change_two_layout_fragment_scenes_rl1,
            R.id.fragment_main_change_two_layout_fragment_scenes_rl3,
            R.id.fragment_main_change_two_layout_fragment_scenes_rl2,
            R.id.fragment_main_change_two_layout_fragment_scenes_rl4,
            R.id.fragment_main_change_two_layout_fragment_teacher_more_tv,
            R.id.fragment_main_change_two_layout_fragment_course_more_tv})
    public void btnClick(View view){
        // This bundle is filled and used only by the teacher case. The scene cases build their own
        // in goLearnSceneActivity.
        Bundle bundle = new Bundle();
        // The cases must match the ids in the @OnClick list above. A new clickable view needs an
        // entry in both. A scene tile with no scene in it (fewer scenes, or none yet) opens nothing.
        switch (view.getId()){
            case R.id.fragment_main_change_two_layout_fragment_mycourse_more_tv: //我的必修更多
                startNextActivity(MyCourseActivity.class);
                break;
            case R.id.fragment_main_change_two_layout_fragment_scenes_more_tv: //学习场景更多
                startNextActivity(ScenesAllActivity.class);
                break;
            case R.id.fragment_main_change_two_layout_fragment_scenes_rl1:
            {
                if (mainLearnSceneModelList.size() > 0) {
                    MainLearnSceneModel learnSenceModel = mainLearnSceneModelList.get(0);
                    goLearnSceneActivity(learnSenceModel);
                }
                break;
            }
            // Tile 3 opens entry 1 and tile 2 opens entry 2, matching the crossed placement in
            // setSceneViewShow.
            case R.id.fragment_main_change_two_layout_fragment_scenes_rl3:
            {
                if (mainLearnSceneModelList.size() > 1) {
                    MainLearnSceneModel learnSenceModel = mainLearnSceneModelList.get(1);
                    goLearnSceneActivity(learnSenceModel);
                }
                break;
            }
            case R.id.fragment_main_change_two_layout_fragment_scenes_rl2:
            {
                if (mainLearnSceneModelList.size() > 2) {
                    MainLearnSceneModel learnSenceModel = mainLearnSceneModelList.get(2);
                    goLearnSceneActivity(learnSenceModel);
                }
                break;
            }
            case R.id.fragment_main_change_two_layout_fragment_scenes_rl4:
            {
                if (mainLearnSceneModelList.size() > 3) {
                    MainLearnSceneModel learnSenceModel = mainLearnSceneModelList.get(3);
                    goLearnSceneActivity(learnSenceModel);
                }
                break;
            }
            case R.id.fragment_main_change_two_layout_fragment_teacher_more_tv: //讲师团更多
                // Appends the stored user id as the uid query parameter (0 when none is stored) to
                // WebHead plus a fixed path, and passes the result under the webUrl key.
                bundle.putString("webUrl", HttpUrlConstant.WebHead+"jiangshi?uid="+sharedPreferencesUtil.getData(ShareName.UserId,0));
                startNextActivity(bundle,H5Activity.class);
                break;
            case R.id.fragment_main_change_two_layout_fragment_course_more_tv: //推荐课程更多
                startNextActivity(CourseCategoryActivity.class);
                break;
        }
    }
    /**
     * Passes the scene's category as TitleName, its name as CourseName and its id as SceneId. Type
     * is always 2 from this fragment.
     */
    private void goLearnSceneActivity(MainLearnSceneModel learnSenceModel){
        Bundle bundle = new Bundle();
        bundle.putString("TitleName",learnSenceModel.getScenceCategory());
        bundle.putString("CourseName",learnSenceModel.getScenceName());
        bundle.putInt("SceneId",learnSenceModel.getSceneID());
        bundle.putInt("Type",2);
        startNextActivity(bundle,GeneralSceneActivity.class);
    }
    private void setBannerScroller() {  //自动滚动
        // Created on the thread running onCreateView, the main thread, so the runnable's ViewPager
        // calls run on the UI thread.
        handler = new Handler();
        // run moves one page forward and does not post itself again. The next tick comes from
        // setPointImg, which the page-change listener calls once the new page is selected, so
        // auto-advance continues only while that listener is installed.
        runnable = new Runnable() {
            private int currPosition;
            @Override
            public void run() {
                // The page index only grows; the adapter's Integer.MAX_VALUE count leaves room for
                // that.
                currPosition = viewPager.getCurrentItem()+1;
                viewPager.setCurrentItem(currPosition);
            }
        };
        handler.postDelayed(runnable,2000);
    }

    private void setViewPager() { //广告界面
        // A new adapter is set on every response, so the pager rebuilds its pages from the
        // refreshed mMainList.
        viewPager.setAdapter(new myPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // There are three dots, so the page index is taken modulo 3: page 7 lights the
                // second dot.
                setPointImg(position%3);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setPointImg(int position){ //图片跳动
        // Removing before posting keeps only one tick pending at a time. It also restarts the 2000
        // ms wait on every page change, including a manual swipe.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,2000);
        switch (position){
            // The highlighted dot uses icon_bottom_point2 and the other two use
            // icon_bottom_point1. Positions outside 0 to 2 change nothing.
            case 0:
                setImageView(R.drawable.icon_bottom_point2,R.drawable.icon_bottom_point1,R.drawable.icon_bottom_point1);
                break;
            case 1:
                setImageView(R.drawable.icon_bottom_point1,R.drawable.icon_bottom_point2,R.drawable.icon_bottom_point1);
                break;
            case 2:
                setImageView(R.drawable.icon_bottom_point1,R.drawable.icon_bottom_point1,R.drawable.icon_bottom_point2);
                break;
        }
    }
    private void setImageView(int point1,int point2,int point3){
        pointImg1.setImageResource(point1);
        pointImg2.setImageResource(point2);
        pointImg3.setImageResource(point3);
    }
    private boolean isLogin(){
        // Reads the stored login flag, false when none is stored. setMyCourseViewShow uses it to
        // hide the course section.
        return (boolean) sharedPreferencesUtil.getData(ShareName.IsLogin,false);
    }
    /**
     * Reports Integer.MAX_VALUE pages so the banner can keep moving forward, and each position is
     * mapped onto the data with a modulo.
     */
    class myPagerAdapter extends PagerAdapter {
        public int getCount() {
            return Integer.MAX_VALUE;
        }
        /**
         * instantiateItem returns the page view itself as its key object, so identity decides the
         * match.
         */
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new ImageView stretched with FIT_XY. It is added to the container
            // before any image is set.
            final ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv);

            // A null list is created here and this page stays without an image. Any later page
            // then takes the empty-list fallback.
            if (mMainList == null) {
                mMainList = new ArrayList<AdverInfosEntity>();
            } else {
                if (mMainList.size() > 0) {
                    // With 3 banners, position 5 shows entry 5 % 3 = 2.
                    AdverInfosEntity adverModel = mMainList.get(position%mMainList.size());
                    DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                            .showImageOnLoading(R.drawable.img_index_banner)
                            .showImageOnFail(R.drawable.img_index_banner)
                            .showImageForEmptyUri(R.drawable.img_index_banner)
                            .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                            .bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.NONE_SAFE)
                            .build();
                    // displayImage loads the URL asynchronously into iv. The banner placeholder
                    // shows while loading, on failure and for an empty URL.
                    ImageLoader.getInstance().displayImage(adverModel.getImageFile(), iv, options);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is looked up again at click time from the current
                            // mMainList, so after a refresh the tap follows the newest data for
                            // that position.
                            String url = mMainList.get(position % mMainList.size()).getUrl();
                            // A URL that starts with # or is empty opens nothing. Otherwise ?uid=
                            // and the stored user id are appended before opening H5Activity.
                            if (!url.startsWith("#")&& !url.isEmpty()) {
                                int userId = (int) sharedPreferencesUtil.getData("UserId",0);
                                Bundle b = new Bundle();
                                b.putString("webUrl",url+"?uid="+userId);
                                startNextActivity(b,H5Activity.class);
                            }
                        }
                    });
                } else if(mMainList.size() <=0){
                    // With no banners, the local images rotate: position 4 shows imgs[1].
                    iv.setImageResource(imgs[position % imgs.length]);
                }
            }

            return iv;
        }
    }
}
