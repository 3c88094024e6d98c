package org.talvono.tolearn.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.ContactsFragment;
import org.talvono.tolearn.fragment.MainChangeTwoFragment;
import org.talvono.tolearn.fragment.MyCourseChangeFragment;
import org.talvono.tolearn.fragment.MyCourseFragment;

/**
 * 主页: the tabs 首页, 我的, 消息 and 联系人, and in its title bar the ways to the profile card,
 * search, the "my info" menu and settings. Its tabs tell it through the broadcast
 * "MainChangeTowActivity_LeftFragment" with flag 10003 that the user must log in; LoginActivity
 * answers request 20001 with 20002.
 */
public class MainChangeTowActivity extends BaseActivity {
    public static final String ACTION_LEFT_FRAGMENT = "MainChangeTowActivity_LeftFragment";
    public static final int FLAG_NOT_LOGIN = 10003;
    public static final int REQUEST_LOGIN = 20001;

    private TextView titleTv;
    private TextView[] tabTvs;
    private final Fragment[] tabs = {new MainChangeTwoFragment(), new MyCourseChangeFragment(),
            new MyCourseFragment(), new ContactsFragment()};
    private int current = -1;
    /** A login asked for and not answered yet: a tab asks on its creation and again on resume. */
    private boolean loggingIn;

    /** what 1: a tab's page gives the user's real name, shown as the title. */
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                titleTv.setText((String) msg.obj);
            }
        }
    };

    private final BroadcastReceiver leftFragmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("flag", 0) == FLAG_NOT_LOGIN && !loggingIn) {
                loggingIn = true;
                startActivityForResult(new Intent(aty, LoginActivity.class), REQUEST_LOGIN);
            }
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main_change_tow);
        titleTv = (TextView) findViewById(R.id.main_title_tv);
        registerReceiver(leftFragmentReceiver, new IntentFilter(ACTION_LEFT_FRAGMENT));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tabTvs = new TextView[]{(TextView) findViewById(R.id.main_tab_home_tv), (TextView) findViewById(R.id.main_tab_my_tv),
                (TextView) findViewById(R.id.main_tab_message_tv), (TextView) findViewById(R.id.main_tab_contacts_tv)};
        for (TextView tab : tabTvs) {
            tab.setOnClickListener(this);
        }
        for (int id : new int[]{R.id.main_card_tv, R.id.main_search_tv, R.id.main_info_tv, R.id.main_setup_tv}) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home_tv:
                showTab(0);
                break;
            case R.id.main_tab_my_tv:
                showTab(1);
                break;
            case R.id.main_tab_message_tv:
                showTab(2);
                break;
            case R.id.main_tab_contacts_tv:
                showTab(3);
                break;
            case R.id.main_card_tv:
                startNextActivity(UserCardActivity.class);
                break;
            case R.id.main_search_tv:
                startNextActivity(SearchActivity.class);
                break;
            case R.id.main_info_tv:
                startNextActivity(MyInfoActivity.class);
                break;
            case R.id.main_setup_tv:
                startNextActivity(SetupActivity.class);
                break;
        }
    }

    /** Only the shown tab stays attached, so only it loads when the screen resumes. */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.detach(tabs[current]);
        }
        if (tabs[index].isDetached()) {
            transaction.attach(tabs[index]);
        } else {
            transaction.add(R.id.main_content_fl, tabs[index]);
        }
        transaction.commit();
        getFragmentManager().executePendingTransactions();
        current = index;
        for (int i = 0; i < tabTvs.length; i++) {
            tabTvs[i].setSelected(i == index);
        }
        titleTv.setText(tabTvs[index].getText());
    }

    /** Logged in, the tab reloads as this screen resumes; left without a login, the home tab shows. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            loggingIn = false;
            if (!(boolean) shareUtil.getData(ShareName.IsLogin, false)) {
                showTab(0);
            }
        }
    }

    /** A link of the contacts page opens in the chat screen. */
    public void goChatActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        startNextActivity(bundle, ChatActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(leftFragmentReceiver);
    }
}
