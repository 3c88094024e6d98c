// Stand-in for UMeng's WeChat callback screen (com.umeng.socialize.weixin.view; the share SDK is not
// served). WeChat opens it to report a share; with no SDK to hand the report to, it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
