/*
 * Shows the user's learning maps as swipeable pages, one LearnMapFragment per map. initData posts
 * the stored user id and code to the learn-map endpoint. requestJsonOnSucceed, called back with
 * flag 1, fills mapList, sets the pager adapter and chooses between the pager and the no-data
 * layout. The page listener keeps the title in step with the selected map; the adapter and the
 * listener both read mapList, so they are attached only after it is filled.
 */
package org.talvono.tolearn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.LearnMapFragment;
import org.talvono.tolearn.model.MapListEntity;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.LearnMapResponse;
import org.talvono.tolearn.view.TitleView;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class LearnMapActivity extends BaseActivity {

    @Bind(R.id.learn_map_titleview)
    TitleView titleView;
    @Bind(R.id.learn_map_no_data_ll)
    LinearLayout noDataLayout;
    @Bind(R.id.learn_map_viewpager)
    ViewPager mapViewPager;

    /**
     * Filled from the response; both the adapter and the page listener index into it by position.
     */
    private List<MapListEntity> mapList;

    /**
     * Page count that getCount returns; copied from the size of mapList before the adapter is set.
     */
    private int viewPagerSize;

    /**
     * Holds the fragment that getItem created most recently.
     */
    LearnMapFragment learnMapFragemt;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_learn_map);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        getLearnMap();
    }

    /**
     * Builds the request from the stored UserId (0 if missing) and the RegisterTime value as the
     * code, then posts it with message flag 1, which selects the branch in requestJsonOnSucceed.
     */
    private void getLearnMap() {
        final UserEntity userEntity = new UserEntity();
        userEntity.setUserId((Integer) shareUtil.getData(ShareName.UserId, 0));
        userEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        setHttpParams(userEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetLearnMap, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);

        switch (msgFlag) {
            case 1:

                LearnMapResponse resp = getTByJsonString(json, LearnMapResponse.class);
                // When isMsg is false, the views are left as they are.
                if (resp.isMsg()) {

                    mapList = resp.getInfo().getMapList();
                    // Example: three maps → the pager is shown, the title is set to the first
                    // map's name and there are three pages; zero maps → the no-data layout is
                    // shown.
                    if (mapList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        mapViewPager.setVisibility(View.VISIBLE);
                        titleView.setTitleTv(mapList.get(0).getMapName());

                        viewPagerSize =mapList.size();
                        mapViewPager.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
                        mapViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        mapViewPager.setVisibility(View.GONE);
                    }
                }


                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            titleView.setTitleTv(mapList.get(position).getMapName());

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    class MyFragPagerAdapter extends FragmentPagerAdapter {

        public MyFragPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int location) {
            Fragment fragment = null;
            switch (location) {
                case 0:
                    learnMapFragemt = LearnMapFragment.getInstance(mapList.get(0));
                    fragment = learnMapFragemt;

                    break;
                case 1:
                    learnMapFragemt = LearnMapFragment.getInstance(mapList.get(1));
                    fragment = learnMapFragemt;
                    break;

                case 2:
                    learnMapFragemt = LearnMapFragment.getInstance(mapList.get(2));
                    fragment = learnMapFragemt;
                    break;

                default:
                    learnMapFragemt = LearnMapFragment.getInstance(mapList.get(location));
                    fragment = learnMapFragemt;
                    break;
            }
            return fragment;
        }

         @Override
        public int getCount() {
             //添加到ViewPager的视图数量
            return viewPagerSize;
        }

    }

}
