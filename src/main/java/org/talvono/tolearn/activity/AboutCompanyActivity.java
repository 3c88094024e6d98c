/*
 * A static about page: the shared title bar gets its heading, and its back button closes the
 * screen.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.TextView;

import org.selreza.com.cn.BaseActivity;
import org.talvono.tolearn.R;

/**
 * 关于我们
 */
public class AboutCompanyActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_about_company);
        ((TextView) findViewById(R.id.top_title_tv)).setText("关于我们");
        findViewById(R.id.top_title_back_imbt).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The back button is the one view registered here, so a click just finishes.
        finish();
    }
}
