package org.talvono.tolearn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.selreza.com.cn.utils.assist.Network;

/**
 * 网络状态变化的广播接收: on each connectivity change the handler gets what 3000 with the int
 * "netState", 3001 when there is no connection, 3002 when there is one.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final Handler handler;

    public NetworkReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = new Bundle();
        data.putInt("netState", Network.isConnected(context) ? 3002 : 3001);
        Message msg = handler.obtainMessage(3000);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
