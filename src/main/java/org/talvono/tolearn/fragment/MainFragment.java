/*
 * Home screen fragment that shows an advert banner, a hot-course cover flow, course and student
 * rankings and an interest grid, all fed by JSON from three requests. onCreateView binds views and
 * wraps adapters around empty lists. It then replays JSON cached in shared preferences and asks
 * for fresh home content; onResume asks for the left menu and the adverts. requestJsonOnSucceed
 * routes each response by msgFlag (1 content, 2 left menu, 3 adverts), caches the raw text and
 * parses it into the lists in place. The banner pager reports Integer.MAX_VALUE pages and is
 * advanced every 2 seconds by a Handler runnable that restarts on each page change.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.MainChangeActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.adapter.FancyAdapter;
import org.talvono.tolearn.adapter.HomeGvAdapter;
import org.talvono.tolearn.adapter.InterestGvAdapter;
import org.talvono.tolearn.adapter.LearnerRankAdapter;
import org.talvono.tolearn.model.AdverInfosEntity;
import org.talvono.tolearn.model.CircleClassInfosEntity;
import org.talvono.tolearn.model.CourseRankInfosEntity;
import org.talvono.tolearn.model.HotCourseInfosEntity;
import org.talvono.tolearn.model.LeftMenuInfosEntity;
import org.talvono.tolearn.model.StudentRankInfosEntity;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.AdverResponse;
import org.talvono.tolearn.response.HomeResponse;
import org.talvono.tolearn.response.LeftMenuResponse;
import org.talvono.tolearn.utils.DpToPx;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.view.ChildListView;
import org.talvono.tolearn.view.FancyCoverFlow;
import org.talvono.tolearn.view.MeasureGridView;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.BaseFragment;
import org.selreza.com.cn.utils.ShareName;

public class MainFragment extends BaseFragment {

  /**
   * Adverts drawn by the banner; myPagerAdapter picks one per page as position modulo this list's
   * size.
   */
  private List<AdverInfosEntity> mMainList;
  @Bind(R.id.main_fragment) ViewPager mViewPager;
  private myPagerAdapter mMainAdapter;
  /**
   * Drives the banner auto-scroll. It stays null until setBannerScroller runs, which is why
   * startHanlder checks it.
   */
  public Handler handler;
  private Runnable runnable;
  private int[] imgs = {R.drawable.banner, R.drawable.img_lunbo2, R.drawable.img_lunbo3};
  /**
   * Hot courses for the cover flow. setContentInfo refills this list in place so fancyAdapter
   * keeps working on the same list.
   */
  private List<HotCourseInfosEntity> infoList;
  private FancyAdapter fancyAdapter;
  @Bind(R.id.fancyCoverFlow) FancyCoverFlow fancyCoverFlow;
  @Bind(R.id.fragment_home_point1) ImageView vpPoint1;
  @Bind(R.id.fragment_home_point2) ImageView vpPoint2;
  @Bind(R.id.fragment_home_point3) ImageView vpPoint3;
  @Bind(R.id.home_bottom_lv) MeasureGridView homeBottomGv;
  @Bind(R.id.home_bottom_learner_rank_lv) ChildListView learnerankLv;
  @Bind(R.id.course_rank) LinearLayout courseRankLl;
  @Bind(R.id.stu_rank) LinearLayout stuRankLl;
  @Bind(R.id.interest_gv) GridView interestGv;
  @Bind(R.id.navigation_index1) LinearLayout navigation_index1;
  @Bind(R.id.navigation_index2) LinearLayout navigation_index2;
  @Bind(R.id.navigation_index3) LinearLayout navigation_index3;
  @Bind(R.id.navigation_index4) LinearLayout navigation_index4;
  private HomeGvAdapter mGvAdater;
  @Bind(R.id.course_rank_img) ImageView courseRankImg;
  @Bind(R.id.course_rank_tv) TextView courseRankTv;
  @Bind(R.id.stu_rank_img) ImageView stuRankImg;
  @Bind(R.id.stu_rank_tv) TextView stuRankTv;
  private SharedPreferencesUtil sharedPreferencesUtil;
  /**
   * Preference key for the raw advert JSON; CONTENT_NAME and LEFT_NAME below hold the other two
   * responses, and getSaveJson reads all three back at startup.
   */
  private static final String ADVER_IMAGE = "adverImg";
  /**
   * Set in onAttach; the cast there throws ClassCastException if the host is any other activity.
   */
  private MainChangeActivity parentAty;
  private List<StudentRankInfosEntity> stuList;
  private List<CourseRankInfosEntity> courseRankList;
  private static final String CONTENT_NAME = "homeContentJson";
  private static final String LEFT_NAME = "homeLeftJson";
  private List<LeftMenuInfosEntity> leftList;
  private List<CircleClassInfosEntity> circleList;
  /**
   * Second copy of the adverts, filled from the same response as mMainList and read only by the
   * banner click handler.
   */
  private List<AdverInfosEntity> adverList;
  private InterestGvAdapter interestGvAdapter;


  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    parentAty = (MainChangeActivity) activity;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so that it exists before onCreateView calls getSaveJson.
    sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null parent the root's own layout_ attributes are not applied from container.
    View viewRoot = inflater.inflate(R.layout.fragment_main_layout, null);
    // Must precede every use of a bound field below.
    ButterKnife.bind(this, viewRoot);
    courseRankImg.setSelected(true);
    // Order matters: setAdapter creates the lists that setContentInfo refills only if they exist,
    // getSaveJson then shows cached data, and getHomeIndex replaces it from the network.
    setAdapter();
    setListener();
    getSaveJson();
    getHomeIndex();
    return viewRoot;
  }

  @Override public void onResume() {
    super.onResume();
    // Both requests below share these params, which carry the stored user id and registration time
    // when logged in, or 0 and an empty code otherwise.
    httpParams = new HttpParams();
    SharedPreferencesUtil shareUtil = new SharedPreferencesUtil(mContext);
    UserEntity entity = new UserEntity();
    // The casts assume the stored values are Boolean, Integer and String; the defaults are already
    // of those types.
    if ((Boolean) shareUtil.getData(ShareName.IsLogin, false)) {
      entity.setUserId((Integer) shareUtil.getData(ShareName.UserId, 0));
      entity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
    } else {
      entity.setUserId(0);
      entity.setCode("");
    }
    setHttpParams(entity);
    // Flags 2 and 3 tell requestJsonOnSucceed to route the replies to setLeftInfo and setAdver.
    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetLeftMenu, httpParams, 2);
    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetAdver, httpParams, 3);
  }

  private void getHomeIndex() {
    // The dialog is dismissed in the flag 1 branch of requestJsonOnSucceed.
    showProDialog("正在加载数据，请稍后..");
    httpParams = new HttpParams();
    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetHomeIndexNew, httpParams, 1);
  }

  @Override public void requestJsonOnSucceed(String json, int msgFlag) {
    super.requestJsonOnSucceed(json, msgFlag);
    switch (msgFlag) {
      case 1: {
        dissmissProDialog();
        // The raw text is cached before parsing, so a reply whose msg is false still replaces the
        // cache. getSaveJson will replay it, and the parser then leaves the lists untouched.
        sharedPreferencesUtil.saveData(CONTENT_NAME, json);
        setContentInfo(json);
        break;
      }
      case 2: {
        sharedPreferencesUtil.saveData(LEFT_NAME, json);
        setLeftInfo(json);
        break;
      }
      case 3: {
        sharedPreferencesUtil.saveData(ADVER_IMAGE, json);
        setAdver(json);
        break;
      }
      default:
        break;
    }
  }

  @Override public void requestJsonOnError(int msgFlag) {
    super.requestJsonOnError(msgFlag);
  }

  /**
   * Acts only when the reply's msg is true. It refills one reused list and hands it to the host
   * activity through notifyDateChanged.
   */
  private void setLeftInfo(String json) {
    LeftMenuResponse leftResp = getTByJsonString(json, LeftMenuResponse.class);
    if (leftResp.isMsg()) {
      if (leftList == null) {
        leftList = new ArrayList<>();
      } else {
        leftList.clear();
      }
      leftList.addAll(leftResp.getInfo().getLeftMenuInfos());
      parentAty.notifyDateChanged(leftList);
    }
  }

  /**
   * Installs a new pager adapter instead of notifying the old one, because PagerAdapter's default
   * getItemPosition keeps existing pages, which would stay blank if they were built from an empty
   * list.
   */
  private void setAdver(String json) {
    AdverResponse resp = getTByJsonString(json, AdverResponse.class);
    if (resp.isMsg()) {
      if (mMainList == null) {
        mMainList = new ArrayList<>();
      } else {
        mMainList.clear();
      }
      mMainList.addAll(resp.getInfo().getAdverInfos());
      mMainAdapter = new myPagerAdapter();
      mViewPager.setAdapter(mMainAdapter);
      adverList = new ArrayList<>();
      adverList.addAll(resp.getInfo().getAdverInfos());
    }
  }

  /**
   * Each section is refilled only if its list already exists; setAdapter and initGridView create
   * them. The student list gets a fresh LearnerRankAdapter each time, while the other sections
   * notify their existing adapter.
   */
  private void setContentInfo(String json) {
    HomeResponse resp = getTByJsonString(json, HomeResponse.class);
    if (resp.isMsg()) {
      if (infoList != null) {
        infoList.clear();
        infoList.addAll(resp.getInfo().getHotCourseInfos());
        fancyAdapter.notifyDataSetChanged();
      }

      if (courseRankList != null) {
        courseRankList.clear();
        courseRankList.addAll(resp.getInfo().getCourseRankInfos());
        mGvAdater.notifyDataSetChanged();
      }
      if (circleList != null) {
        circleList.clear();
        circleList.addAll(resp.getInfo().getCircleClassInfos());
        interestGvAdapter.notifyDataSetChanged();
      }
      if (stuList != null) {
        stuList.clear();
        stuList.addAll(resp.getInfo().getStudentRankInfos());
        LearnerRankAdapter learnerRankAdapter = new LearnerRankAdapter(mContext, stuList);
        learnerankLv.setAdapter(learnerRankAdapter);
      }
    }
  }


  /**
   * Replays earlier responses through the same parsers as live ones, so the screen has content
   * before the network answers. Any key with no stored text is skipped.
   */
  private void getSaveJson() {
    String contentJson = (String) sharedPreferencesUtil.getData(CONTENT_NAME, "");
    String leftJson = (String) sharedPreferencesUtil.getData(LEFT_NAME, "");
    String adverJson = (String) sharedPreferencesUtil.getData(ADVER_IMAGE, "");
    if (!contentJson.equals("")) {
      setContentInfo(contentJson);
    }
    if (!leftJson.equals("")) {
      setLeftInfo(leftJson);
    }
    if (!adverJson.equals("")) {
      setAdver(adverJson);
    }
  }

  /**
   * stuList is always recreated, but the other lists are created only when null. When the view is
   * rebuilt, data already loaded into the fragment is kept and shown by the new adapters.
   */
  private void setAdapter() {
    setBannerPager();
    setBannerScroller();
    stuList = new ArrayList<>();
    if (courseRankList == null) {
      courseRankList = new ArrayList<>();
    }
    mGvAdater = new HomeGvAdapter(mContext, courseRankList);
    homeBottomGv.setAdapter(mGvAdater);
    homeBottomGv.setSelector(new ColorDrawable(Color.TRANSPARENT));

    if (infoList == null) {
      infoList = new ArrayList<>();
    }
    fancyAdapter = new FancyAdapter(mContext, fancyCoverFlow, infoList);
    fancyCoverFlow.setAdapter(fancyAdapter);
    fancyCoverFlow.setGeneralStyle();
    int centerPosition = 1073741820;
    fancyCoverFlow.setSelection(centerPosition); // 中心位置
    // Only the size of this list is used by initGridView, to set the column count; the grid's
    // items come from circleList.
    List<Integer> interestList = new ArrayList<>();
    interestList.add(R.drawable.index_fun01);
    interestList.add(R.drawable.index_fun02);
    interestList.add(R.drawable.index_fun03);
    interestList.add(R.drawable.index_fun04);
    initGridView(interestList);
  }




  /**
   * Lays the grid out as one row of fixed-width columns. Example: with 4 items and density 2.0,
   * the width is 4 × 104 × 2 = 832 px plus DpToPx.Dp2Px(mContext, 12), and each column is 100 × 2
   * = 200 px wide.
   */
  private void initGridView(List<Integer> list) {
    final int size = list.size();
    final int length = 100;
    final int gridviewWidth;
    final int itemWidth;
    DisplayMetrics dm = new DisplayMetrics();
    parentAty.getWindowManager().getDefaultDisplay().getMetrics(dm);
    final float density = dm.density;
    gridviewWidth = (int) (size * (length + 4) * density + DpToPx.Dp2Px(mContext, 12));
    itemWidth = (int) (length * density);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    interestGv.setLayoutParams(params); // 设置GridView的布局
    interestGv.setColumnWidth(itemWidth); // 设置列表项宽
    // setHorizontalSpacing takes pixels, so this 20 is not scaled by density.
    interestGv.setHorizontalSpacing(20); // 设置列表项水平间距
    interestGv.setStretchMode(GridView.NO_STRETCH);
    interestGv.setNumColumns(size); // 设置列数量=列表集合数
    interestGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
    if (circleList == null) {
      circleList = new ArrayList<>();
    }
    interestGvAdapter = new InterestGvAdapter(mContext, circleList);
    interestGv.setAdapter(interestGvAdapter);
    // Opens the circle list page for the tapped class. uid is left empty unless a positive user id
    // is stored.
    interestGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle bundle = new Bundle();
        int userId = (Integer) sharedPreferencesUtil.getData("UserId", 0);
        String userStr = "";
        if (userId > 0) {
          userStr = String.valueOf(userId);
        }
        String webUrl = HttpUrlConstant.WebHead
            + "circle/circlelist?classid="
            + circleList.get(position).getId()
            + "&uid="
            + userStr;
        bundle.putString("webUrl", webUrl);
        startNextActivity(bundle, H5Activity.class);
      }
    });
  }

  /**
   * Posts the runnable once. Each setCurrentItem it makes fires onPageSelected, which posts it
   * again, so the banner keeps advancing one page every 2 seconds.
   */
  private void setBannerScroller() {
    handler = new Handler();
    runnable = new Runnable() {
      private int currPosition;

      @Override public void run() {
        currPosition = mViewPager.getCurrentItem() + 1;
        mViewPager.setCurrentItem(currPosition);
      }
    };
    handler.postDelayed(runnable, 2000);
  }

  private void setBannerPager() {
    mMainAdapter = new myPagerAdapter();
    mViewPager.setAdapter(mMainAdapter);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Removing before posting keeps at most one pending advance, and a manual swipe restarts the
      // 2-second wait. The dots always cycle over three: for example, position 7 gives 7 % 3 = 1,
      // which highlights the second dot.
      @Override public void onPageSelected(int position) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
        // 改变底部小圆点
        if (position % 3 == 0) {
          vpPoint1.setImageResource(R.drawable.icon_bottom_point1);
          vpPoint2.setImageResource(R.drawable.icon_bottom_point2);
          vpPoint3.setImageResource(R.drawable.icon_bottom_point2);
        }
        if (position % 3 == 1) {
          vpPoint1.setImageResource(R.drawable.icon_bottom_point2);
          vpPoint2.setImageResource(R.drawable.icon_bottom_point1);
          vpPoint3.setImageResource(R.drawable.icon_bottom_point2);
        }
        if (position % 3 == 2) {
          vpPoint1.setImageResource(R.drawable.icon_bottom_point2);
          vpPoint2.setImageResource(R.drawable.icon_bottom_point2);
          vpPoint3.setImageResource(R.drawable.icon_bottom_point1);
        }
      }
    });
  }

  /**
   * Reports Integer.MAX_VALUE pages so the banner can keep moving forward, and maps each position
   * onto mMainList modulo its size.
   */
  class myPagerAdapter extends PagerAdapter {
    private String webUrl;

    @Override public int getCount() {
      //设置成最大，使得这个轮播器可以循环滑动
      return Integer.MAX_VALUE;
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison is enough.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    /**
     * While mMainList is null or empty, the page is a bare ImageView that is neither added to
     * container nor loaded; setAdver replaces the adapter once adverts arrive. Example: with 3
     * adverts, position 5 shows index 5 % 3 = 2.
     */
    @Override public Object instantiateItem(final ViewGroup container, final int position) {
      ImageView imageView = new ImageView(getActivity());
      if (mMainList == null) {
        mMainList = new ArrayList<>();
      } else if (mMainList.size() > 0) {
        final AdverInfosEntity adverModel = mMainList.get(position % mMainList.size());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // 使用universal-image-loader来加载图片
        DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
            .cacheInMemory(true)
                // 设置图片正在加载时显示的图片
            .showImageOnLoading(R.drawable.loading)
                // 设置图片加载/解码出错时显示的图片
            .showImageOnFail(R.drawable.vist_my_space_bg)
                // 设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(R.drawable.vist_my_space_bg)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.NONE_SAFE)
            .build();
        // ImageLoader loads asynchronously, showing the loading drawable until the image arrives.
        ImageLoader.getInstance().displayImage(adverModel.getImageFile(), imageView, options);

        // A URL that is empty or starts with "#" does nothing. Otherwise "?uid=" and the stored
        // user id (0 if none) are appended before opening H5Activity.
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            String url = adverList.get(position % adverList.size()).getUrl();
            if (url.startsWith("#") || url.isEmpty()) {

            } else {
              int userId = (Integer) sharedPreferencesUtil.getData("UserId", 0);
              Bundle bundle = new Bundle();
              bundle.putString("webUrl", url + "?uid=" + userId);
              startNextActivity(bundle, H5Activity.class);
            }
          }
        });
      }
      return imageView;
    }
  }

  /**
   * The cover flow position is reduced modulo infoList's size before indexing. Type 1 opens
   * DemanVideoActivity; type 2 and any other type do nothing. Both "webUrl" and "CourseID" carry
   * the course id as an int.
   */
  private void setListener() {
    fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("webUrl", infoList.get(position % infoList.size()).getId());
        bundle.putInt("CourseID", infoList.get(position % infoList.size()).getId());
        Log.i("tag",
            "infoList------Type:" + infoList.get(position % infoList.size()).getType() + "");
        if (infoList.get(position % infoList.size()).getType() == 1) {
          startNextActivity(bundle, DemanVideoActivity.class);
        } else if (infoList.get(position % infoList.size()).getType() == 2) {
        }
      }
    });
    // Grid positions index courseRankList directly. Type 2 opens PdfPlayActivity and type 1 opens
    // DemanVideoActivity, each with the course id under both keys.
    homeBottomGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("webUrl", courseRankList.get(position).getT_CourseID());
        bundle.putInt("CourseID", courseRankList.get(position).getT_CourseID());
        Log.i("tag",
            "courseRankList------Type:" + courseRankList.get(position).getType() + "");
        if (courseRankList.get(position).getType() == 2) {
          startNextActivity(bundle, PdfPlayActivity.class);
        } else if (courseRankList.get(position).getType() == 1) {
          startNextActivity(bundle, DemanVideoActivity.class);
        }
      }
    });
  }

  /**
   * Lets the host resume (true) or pause (false) the banner auto-scroll. It does nothing before
   * setBannerScroller has created the handler.
   */
  public void startHanlder(boolean b) {
    if (handler != null) {
      if (b) {
        handler.postDelayed(runnable, 2000);
      } else {
        handler.removeCallbacks(runnable);
      }
    }
  }

  /**
   * Receives the six clicks wired in the view binder. The four navigation entries open H5 pages
   * that carry the stored user id, and the two rank tabs switch which ranking is visible.
   */
  @OnClick({
      R.id.navigation_index1, R.id.navigation_index2, R.id.navigation_index3, R.id.navigation_index4,
      R.id.course_rank, R.id.stu_rank
  }) public void btnClick(View view) {
    Bundle bundle = new Bundle();
    int userId = (Integer) sharedPreferencesUtil.getData("UserId", 0);
    switch (view.getId()) {
      case R.id.navigation_index1:
        bundle.putString("webUrl", HttpUrlConstant.WebHead + "scene/index?uid=" + userId);
        startNextActivity(bundle, H5Activity.class);
        break;
      case R.id.navigation_index2:
        bundle.putString("webUrl", HttpUrlConstant.WebHead + "map/index?uid=" + userId);
        startNextActivity(bundle, H5Activity.class);
        break;
      case R.id.navigation_index3:
        bundle.putString("webUrl", HttpUrlConstant.WebHead + "class/courselist?uid=" + userId);
        startNextActivity(bundle, H5Activity.class);
        break;
      case R.id.navigation_index4:
        bundle.putString("webUrl", HttpUrlConstant.WebHead + "jiangshi?uid=" + userId);
        startNextActivity(bundle, H5Activity.class);
        break;
      // The course tab shows the course grid and hides the student list, moving the blue highlight
      // to its own image and text. stu_rank below does the reverse.
      case R.id.course_rank:
        courseRankImg.setSelected(true);
        stuRankImg.setSelected(false);
        courseRankTv.setTextColor(getResources().getColor(R.color.theme_color_blue));
        stuRankTv.setTextColor(getResources().getColor(R.color.rank_color));
        learnerankLv.setVisibility(View.GONE);
        homeBottomGv.setVisibility(View.VISIBLE);
        break;
      case R.id.stu_rank:
        courseRankImg.setSelected(false);
        stuRankImg.setSelected(true);
        courseRankTv.setTextColor(getResources().getColor(R.color.rank_color));
        stuRankTv.setTextColor(getResources().getColor(R.color.theme_color_blue));
        learnerankLv.setVisibility(View.VISIBLE);
        homeBottomGv.setVisibility(View.GONE);
        break;
    }
  }
}
