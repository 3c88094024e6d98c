/*
 * Builds one centred white text page for each entry of the guide_pages string array and pages
 * through them in a ViewPager. The start button records that the guide was seen and moves on to
 * the main screen. initView must run before initData, because initData needs the pager and the
 * page list that initView fills.
 */
package org.talvono.tolearn.activity;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.NavigationAdapter;
import org.talvono.tolearn.base.BaseActivity;

/**
 * 首次启动的引导页; leaving it marks the guide as seen ("isFrist" = "1"), which
 * NavigationActivity reads to go straight to the main screen.
 */
public class GuideActivity extends BaseActivity {
    private ViewPager vp;
    private List<View> views;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        vp = (ViewPager) findViewById(R.id.vp_guide);
        views = new ArrayList<>();
        // An empty array gives a pager with no pages; the start button still works.
        for (String text : getResources().getStringArray(R.array.guide_pages)) {
            TextView page = new TextView(this);
            page.setGravity(Gravity.CENTER);
            // The size is in scaled pixels, the default unit of setTextSize(float).
            page.setTextSize(22);
            page.setTextColor(getResources().getColor(R.color.white));
            page.setText(text);
            views.add(page);
        }
    }

    @Override
    protected void initData() {
        vp.setAdapter(new NavigationAdapter(views, this));
    }

    @Override
    protected void setOnClickEvent() {
        findViewById(R.id.guide_start_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPreferencesUtil(GuideActivity.this).saveData("isFrist", "1");
                startNextActivity(MainChangeTowActivity.class, true);
            }
        });
    }
}
