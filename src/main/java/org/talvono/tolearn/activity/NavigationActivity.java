/*
 * Launch screen that shows a single page with the app's version name, then after 2.5 seconds opens
 * the next screen and finishes itself. initView builds the page, reads the stored "isFrist" flag
 * and schedules a Timer. When the timer fires, it opens MainChangeTowActivity if the flag is "1"
 * and GuideActivity otherwise. initData attaches the adapter that initView created, so it relies
 * on initView having run first. onDestroy cancels the timer.
 */
package org.talvono.tolearn.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.NavigationAdapter;
import org.talvono.tolearn.base.BaseActivity;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * 首页引导页
 */
public class NavigationActivity extends BaseActivity {
    private List<View> views;
    private ViewPager vp;
    private NavigationAdapter vpAdapter;
    private View view;
    SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Defaults to "0" when nothing is stored, which sends the user to GuideActivity.
     */
    private String isFrist = "";

    private TextView tv_vision;

    private Timer timer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_navigation);

        // Inflated with no parent. It becomes the only page in views, and the adapter receives
        // that list.
        view = LayoutInflater.from(this).inflate(R.layout.activity_navigation_content, null);

        tv_vision = (TextView) view.findViewById(R.id.tv_vision);

        views = new ArrayList<>();

        sharedPreferencesUtil = new SharedPreferencesUtil(this);

        isFrist = (String) sharedPreferencesUtil.getData("isFrist", "0");

        getVision();

        views.add(view);

        vpAdapter = new NavigationAdapter(views, this);


        getHomeActivity();
    }

    @Override
    protected void initData() {

        vp = (ViewPager) findViewById(R.id.vp_navigation);
        vp.setAdapter(vpAdapter);


    }

    @Override
    protected void setOnClickEvent() {


    }


    public void getVision(){
        //获取PackageManager
        PackageManager pm = getPackageManager();
        //获取包信息
        PackageInfo pinfo;
        try {
            // If the package lookup throws NameNotFoundException, the stack trace is printed and
            // tv_vision keeps whatever text the layout gave it.
            pinfo = pm.getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS);
            tv_vision.setText(pinfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转下一页
     */
    private void getHomeActivity() {
        timer = new Timer();

        // A TimerTask runs on the Timer's own background thread, not on the main thread, and
        // startNextActivity and finish are called from there.
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                Class<?> cls;

                if ("1".equals(isFrist)) {

                    cls = MainChangeTowActivity.class;
                } else {
                    cls = GuideActivity.class;
                }

                startNextActivity(cls);

                finish();
            }
        };

        // Fires once, 2500 ms after initView runs.
        timer.schedule(task, 2500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer's thread, and its task if it has not run yet.
        timer.cancel();
    }

}
