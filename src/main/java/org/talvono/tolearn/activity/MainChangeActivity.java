/*
 * Hosts MainFragment in a content frame beside a left menu list. The fragment reports its course
 * classes through notifyDateChanged, which refills the menu names in place. The activity starts
 * and stops the fragment's handler as the screen comes back to the foreground and leaves it.
 */
package org.talvono.tolearn.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.selreza.com.cn.BaseActivity;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.MainFragment;
import org.talvono.tolearn.model.LeftMenuInfosEntity;

/**
 * 首页 (the older one): shows MainFragment, and in its left menu the course classes that page hands it.
 */
public class MainChangeActivity extends BaseActivity {
    /**
     * Shared with menuAdapter by reference, so it is cleared and refilled rather than replaced.
     */
    private final List<String> menuNames = new ArrayList<>();
    private ArrayAdapter<String> menuAdapter;
    private MainFragment mainFragment;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main_change);
        menuAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuNames);
        ((ListView) findViewById(R.id.main_change_left_lv)).setAdapter(menuAdapter);
        mainFragment = new MainFragment();
        // Added once here; the field keeps this same instance for the lifecycle callbacks below.
        getFragmentManager().beginTransaction().add(R.id.main_change_content_fl, mainFragment).commit();
    }

    /**
     * Must run after setRootView, which creates the adapter; an empty list empties the menu.
     */
    public void notifyDateChanged(List<LeftMenuInfosEntity> leftList) {
        menuNames.clear();
        for (LeftMenuInfosEntity item : leftList) {
            menuNames.add(item.getName());
        }
        menuAdapter.notifyDataSetChanged();
    }

    /** The banner turns only while the screen shows. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen comes back from being stopped, not on the first
        // start.
        mainFragment.startHanlder(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainFragment.startHanlder(false);
    }
}
