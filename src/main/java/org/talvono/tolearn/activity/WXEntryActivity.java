/*
 * Reuses the Umeng WeChat callback activity unchanged, with no code of its own.
 */
package org.talvono.tolearn.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
