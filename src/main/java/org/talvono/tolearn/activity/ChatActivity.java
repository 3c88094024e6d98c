/*
 * Hosts a web page in a WebView and connects it to the rest of the app. initView reads the
 * "webUrl" extra into the static WebViewUrl, picks a title from its path, configures and loads the
 * WebView. HWebViewClient swaps between the WebView and an error panel and drives a progress
 * dialog, while HWebViewChromeClient unblocks network images at full progress and records the page
 * title. JavaScriptInterface, exposed to the page under two names, stores user data, changes the
 * title, starts other activities or shares; its UI work is posted to mHandler on the main thread.
 * Photo upload runs through UpPhotoAlertDialog and returns in onActivityResult, and a connectivity
 * receiver is re-registered on every resume.
 */
package org.talvono.tolearn.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseActivity;
import org.talvono.tolearn.utils.AppManager;
import org.talvono.tolearn.utils.DeviceUtils;
import org.talvono.tolearn.utils.NetworkReceiver;
import org.talvono.tolearn.utils.WebLinks;
import org.talvono.tolearn.view.UpPhotoAlertDialog;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.assist.Network;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the value is shared by every ChatActivity instance and outlives this one; it is
     * set in initView and later compared against in shouldOverrideUrlLoading and exits().
     */
    public static String WebViewUrl;
    /**
     * These request codes equal the literals 1002 and 1001 that onActivityResult switches on, so
     * changing one here alone breaks the match.
     */
    public static int PHOTO_PICKED_WITH_DATA = 1001;
    public static int CAMERA_WITH_DATA = 1002;
    /**
     * Set by exit() on the first back press and cleared by mHandler about 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * True from the point initView blocks network images until onProgressChanged first reaches
     * 100, so images are unblocked only once.
     */
    boolean blockLoadingNetworkImage = false;
    private ImageView backImg;
    private String PaCode;
    private int PaMainId;
    private TextView chatTv;
    private ImageView iv_jobapplyform;
    private String strPageTitle = "";
    private LinearLayout mLoadErrorLn;
    private TextView mReloadTv;
    private TextView mGoHomeTv;
    /**
     * Guards the single extra loadUrl in onPageStarted; once true it stays true for the life of
     * the activity.
     */
    boolean isLoadUrl = false;
    protected ProgressDialog mProgressDialog;
    private WebView mWebView;

    /**
     * Created fresh by each uploadPhoto call; onActivityResult dereferences it, so a photo result
     * is only handled after uploadPhoto has run.
     */
    private UpPhotoAlertDialog upPhotoAlertDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
        mWebView = (WebView) this.findViewById(R.id.chat_main_html);

        backImg = (ImageView) findViewById(R.id.chat_back_img);

        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebBackForwardList mWebBackForwardList = mWebView
                        .copyBackForwardList();
                // Index 0 means the first page in history. Example: history [A, B] at index 1 goes
                // back to A; at A, index 0, the activity finishes.
                if (mWebBackForwardList.getCurrentIndex() != 0) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        chatTv = (TextView) findViewById(R.id.chat_tv);

        WebViewUrl = getIntent().getStringExtra("webUrl");
        if (WebViewUrl != null) {
            // The title checks run in order and stop at the first match;
            // "/personal/friend/chatlist" is tested before "/personal/friend/chat" because the
            // shorter path is contained in the longer one, so reversing them would give chat-list
            // URLs the chat title.
            if (WebViewUrl.contains("/personal/friend/add")) {
                chatTv.setText("添加好友");
            } else if (WebViewUrl.contains("/personal/friend/group")) {
                chatTv.setText("群聊");
            } else if (WebViewUrl.contains("/personal/friend/chatlist")) {
                chatTv.setText("消息");
            } else if (WebViewUrl.contains("/personal/friend/chat")) {
                chatTv.setText("聊天");
            }
        }

        mLoadErrorLn = (LinearLayout) findViewById(R.id.chat_ln_load_error_btn_html);
        mReloadTv = (TextView) findViewById(R.id.chat_tv_reload_html);

        mGoHomeTv = (TextView) findViewById(R.id.chat_tv_home_html);

        // The error panel starts visible; onPageStarted hides it as soon as a load begins.
        mLoadErrorLn.setVisibility(View.VISIBLE);

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setGeolocationEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(false);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends an app tag plus the app version to the default user agent, so the page can tell
        // it is running inside this app.
        ws.setUserAgentString(ws.getUserAgentString() + " HAIER-APP-AGENT/"
                + DeviceUtils.getAppVersion(mContext));
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setTextSize(WebSettings.TextSize.NORMAL);
        // Network images stay blocked while the page loads; onProgressChanged lifts the block at
        // 100 and clears the flag set next.
        ws.setBlockNetworkImage(true);
        blockLoadingNetworkImage = true;
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Before KitKat, automatic image loading starts off and onPageFinished turns it back on
        // after the first page completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        // 添加js交互接口类，别名 AndroidPickPhoto 和 APPH5Interface
        mWebView.addJavascriptInterface(
                new JavaScriptInterface(this), "AndroidPickPhoto");
        // A second, separate instance of the same bridge class, so the page can call the same
        // methods under either name.
        mWebView.addJavascriptInterface(
                new JavaScriptInterface(this), "APPH5Interface");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置强制竖屏
        mWebView.setWebViewClient(new HWebViewClient());// 设置Web视图

        mWebView.setWebChromeClient(new HWebViewChromeClient());// 注册chrome监听事件

        // A null or empty extra falls back to a fixed address instead of passing null to loadUrl.
        mWebView
                .loadUrl(TextUtils.isEmpty(WebViewUrl) ? "www.baidu.com" : WebViewUrl);

        // 屏蔽长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no default
                // long-press handling.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setOnClickEvent() {
        mReloadTv.setOnClickListener(this);
        mGoHomeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_tv_reload_html:
                mWebView.reload();
                break;

            default:
                break;
        }
    }

    /**
     * One dialog is reused across loads; if it is already showing it is dismissed and shown again.
     * Any exception from show is swallowed, so a failed dialog never interrupts the page load.
     */
    public void buildProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setMessage(getString(R.string.app_wait));
        mProgressDialog.setCancelable(true);

        try {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden; it is called from
     * onPageFinished, onProgressChanged and onDestroy, so repeated calls are expected.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 监听Webview加载
     */
    private class HWebViewClient extends WebViewClient {
        /**
         * Start time of the current load, reset in each onPageStarted.
         */
        long millis;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is handed to WebLinks.follow with a flag saying whether the URL
            // shares a host with WebViewUrl; returning true stops the WebView from loading the URL
            // itself.
            WebLinks.follow(view, url, WebLinks.sameHost(url, WebViewUrl));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("webView", "onPageStarted");
            // The first page start issues one more loadUrl of the same URL; after that isLoadUrl
            // stays true, so later starts skip this step.
            if (!isLoadUrl) {
                isLoadUrl = true;
                view.loadUrl(url);
            }
            millis = System.currentTimeMillis();
            // Each new load brings the WebView back and hides the error panel left by
            // onReceivedError, then shows the wait dialog.
            mWebView.setVisibility(View.VISIBLE);
            mLoadErrorLn.setVisibility(View.GONE);
            buildProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("webView", "onPageFinished");
            dismissProgressDialog();
            long elapsed = System.currentTimeMillis() - millis;
            // Re-enables automatic image loading, which initView turned off before KitKat.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // An error hides the WebView and shows the error panel; a reload through mReloadTv
            // triggers onPageStarted, which reverses this.
            mWebView.setVisibility(View.GONE);
            mLoadErrorLn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Js调用代码块
     */
    public class JavaScriptInterface {
        Context mContxt;

        /**
         * Instantiate the interface and set the context
         */
        public JavaScriptInterface(Context c) {
            mContxt = c;
        }

        // 用户id赋值 token赋值
        @JavascriptInterface
        public void upLoadPhoto(int PaMainID, String Code) {
            // Stores the user id under "UserID" and the code under "Code" in the private
            // "settings" preferences; commit writes them synchronously before the upload dialog is
            // opened.
            SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("UserID", PaMainID);
            editor.putString("Code", Code);
            editor.commit();
            // Bridge calls from JavaScript arrive on a WebView thread, not the main thread, so the
            // dialog work is posted to mHandler, which was created on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhoto();
                }
            });
        }

        @JavascriptInterface
        public void GetRealName(final String realname) {
            // Posted for the same reason: chatTv may only be changed on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    chatTv.setText(realname);
                }
            });
        }

        @JavascriptInterface
        public void GoUrl(int index) {
            // Only index 1 leads anywhere; every other value is ignored.
            switch (index) {
                case 1:
                    // 跳转主界面
                    startNextActivity(MainChangeTowActivity.class, true);
                    break;

                default:
                    break;
            }
        }

        @JavascriptInterface
        public void GoLogOut() {
            // 退出登录
            SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(ChatActivity.this);
            // The login flag is cleared before the login screen is opened.
            sharedPreferencesUtil.saveData(ShareName.IsLogin,false);
            startNextActivity(LoginActivity.class, true);
        }

        @JavascriptInterface
        public void GoLogin() {
            // 去到登录界面
            startNextActivity(LoginActivity.class, true);
        }

        @JavascriptInterface
        public void PlayVideo(int courseid, int cataid) {
        }

        @JavascriptInterface
        public void GoCourse(int courseid) {
            // 去到详情页
            Bundle bundle = new Bundle();
            // The bundle becomes the extras of the started DemanVideoActivity.
            bundle.putInt("CourseID", courseid);
            bundle.putInt("webUrl", courseid);
            startNextActivity(bundle, DemanVideoActivity.class);
        }

        @JavascriptInterface
        public void shareUrlInfo() {
            //js直接分享的方法
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The second setType replaces the first, so the intent goes out as text/plain.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.setType("text/plain"); // 纯文本
                    String dialogTitle = "分享到";
                    // strPageTitle holds the last title from onReceivedTitle, or "" if none
                    // arrived yet. Example: title "Chat" at a page URL gives text "Chat", a
                    // newline, the URL, a newline and the source line.
                    String subject = strPageTitle;
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    String text = subject + "\n" + mWebView.getUrl();
                    text += "\n来自：ddu在线教育平台";
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(intent, dialogTitle));
                }
            });

        }

    }

    private class HWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the dialog is dismissed and, on the first such call only, network
            // images are unblocked.
            if (newProgress >= 100) {
                dismissProgressDialog();
                if (blockLoadingNetworkImage) {// 加载图片
                    mWebView.getSettings().setBlockNetworkImage(false);
                    blockLoadingNetworkImage = false;
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Stored for shareUrlInfo, which uses it as the share subject.
            strPageTitle = title;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume; registerNetWorkReceiver first unregisters any earlier
        // receiver, so repeated resumes never stack receivers.
        registerNetWorkReceiver(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Unregistering a receiver that is not registered throws, so the exception is ignored
        // here.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the messages posted by NetworkReceiver: only what 3000 with netState 3001 shows the
     * no-connection toast, and every other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3000) {
                int state = msg.getData().getInt("netState");
                switch (state) {
                    case 3001:
                        Toastors("没有网络连接");
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * 网络状态变化的广播接收
     */
    private NetworkReceiver networkReceiver;

    public void registerNetWorkReceiver(Handler handler) {
        // 先注销上次注册的接收器，避免重复注册
        if (networkReceiver != null) {
            // The earlier receiver may already be unregistered, as after onDestroy, so the
            // exception from unregisterReceiver is ignored.
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
        }
        networkReceiver = new NetworkReceiver(handler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key press reaches the default handling, and the back
        // key is routed only to exits().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exits();
        }
        return true;
    }

    private void exits() {
        // The checks run in order: a null URL, a URL containing "Personal/Sys/Index" or no network
        // leads to finish. Then it finishes if the page is the start URL or there is no history,
        // and otherwise goes back. Example: start at X, now at Y with history, so it goes back.
        if (mWebView.getUrl() == null || mWebView.getUrl().contains("Personal/Sys/Index")) {
            finish();
        }
        if (!Network.isConnected(this)) {
            finish();
        }

        if (TextUtils.equals(mWebView.getUrl(), WebViewUrl) || !mWebView.canGoBack()) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    public void clearWebViewCache() {
        try {
            // Deletes two WebView database files by name; any failure is only printed.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread during construction, so runnables posted from the JavaScript
     * bridge run there; any message also resets isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void exit() {
        // Double-press exit: the first press sets isExit, shows a toast and schedules a reset
        // after 2000 ms; a second press inside that window calls AppManager's Exit.
        if (!isExit) {
            isExit = true;
            Toastors("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getAppManager().Exit();
        }
    }

    private void uploadPhoto() {
        // A new dialog is built on each call and given iv_jobapplyform as its image target.
        upPhotoAlertDialog = new UpPhotoAlertDialog(this);
        upPhotoAlertDialog.setImagePhoto(iv_jobapplyform);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:// 拍照
                    // The camera result is read back from a fixed file in the external storage
                    // root and passed on for cropping.
                    File picture = new File(Environment.getExternalStorageDirectory() + "/ddutemp.jpg");
                    upPhotoAlertDialog.doCropPhoto(picture);
                    break;
                case 1001:// 选择相册
                    // Gallery data goes to the dialog only when present, but the page is reloaded
                    // 1000 ms later in either case.
                    if (data != null) {
                        upPhotoAlertDialog.setPicToView(data);
                    }
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mWebView.reload();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    }
}
