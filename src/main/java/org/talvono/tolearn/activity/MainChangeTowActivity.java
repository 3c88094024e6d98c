package org.talvono.tolearn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import org.selreza.com.cn.BaseActivity;
import org.talvono.tolearn.R;

/**
 * 主页. Its tabs tell it through the broadcast "MainChangeTowActivity_LeftFragment" with flag
 * 10003 that the user must log in; LoginActivity answers request 20001 with 20002.
 */
public class MainChangeTowActivity extends BaseActivity {
    public static final String ACTION_LEFT_FRAGMENT = "MainChangeTowActivity_LeftFragment";
    private static final int FLAG_NOT_LOGIN = 10003;
    private static final int REQUEST_LOGIN = 20001;

    private TextView titleTv;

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
            if (intent.getIntExtra("flag", 0) == FLAG_NOT_LOGIN) {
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
