/*
 * Shows three course lists in a ViewPager, with a row of three tab labels above it. A tab click
 * moves the pager, and every page change, swiped or clicked, comes back through onPageSelected to
 * mark the matching label. The labels therefore follow the pager rather than the clicks. The
 * fragment array, the labels and the tab ids all share the same order, 0 to 2.
 */
package org.talvono.tolearn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.BaseV4Fragment;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.MyCourseHasFinishFrgment;
import org.talvono.tolearn.fragment.MyCourseLearningFrgment;
import org.talvono.tolearn.fragment.MyCourseNotStartFrgment;

/**
 * 我的课程: three tabs, the courses 学习中 (learnType 1), 未开始 (2) and 已完成 (3).
 */
public class MyCourseActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView[] tabs;
    /**
     * Created with the activity; the adapter returns these instances by position.
     */
    private final BaseV4Fragment[] fragments = {new MyCourseLearningFrgment(),
            new MyCourseNotStartFrgment(), new MyCourseHasFinishFrgment()};

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_course);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.my_course_back_ll).setOnClickListener(this);
        // Same order as the fragments: label i selects page i.
        tabs = new TextView[]{(TextView) findViewById(R.id.my_course_tab1_tv),
                (TextView) findViewById(R.id.my_course_tab2_tv), (TextView) findViewById(R.id.my_course_tab3_tv)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.my_course_viewpager);
        viewPager.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // Keeps all three tabs alive, so each loads its courses once.
        viewPager.setOffscreenPageLimit(2);
        // The pager reports no selection for its first page, so label 0 is marked here.
        setTabSelected(0);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.my_course_back_ll:
                finish();
                break;
            case R.id.my_course_tab1_tv:
                // setCurrentItem on the page already showing fires no page change, and its label
                // is already marked.
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_course_tab2_tv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_course_tab3_tv:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Marks exactly one label; a position outside 0 to 2 would clear them all.
     */
    private void setTabSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for that position
     * yet, and it keeps in memory the fragments it has created.
     */
    class MyFragPagerAdapter extends FragmentPagerAdapter {
        MyFragPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position comes from the pager and stays within getCount.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
