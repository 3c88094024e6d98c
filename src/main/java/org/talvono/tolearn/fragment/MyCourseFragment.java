/*
 * Hosts a WebView that shows the user's personal page when the user is logged in; otherwise it
 * broadcasts a not-logged-in flag to the host activity. initView sets up the WebView with two
 * clients and a JavaScript bridge, and loadWebUrl builds the page URL from the stored user id. The
 * view client shows a progress dialog when a page starts, hides it when the page finishes, and
 * swaps in an error panel on failure. The chrome client also hides the dialog at full progress and
 * lifts the block on network images once. Page scripts call JavaScriptInterface to open native
 * screens or the photo dialog.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.DataBaseActivity;
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.LoginActivity;
import org.talvono.tolearn.activity.MainChangeTowActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.activity.RegisterActivity;
import org.talvono.tolearn.utils.DeviceUtils;
import org.talvono.tolearn.utils.NetworkReceiver;
import org.talvono.tolearn.utils.WebLinks;
import org.talvono.tolearn.view.UpPhotoAlertDialog;
import org.selreza.com.cn.BaseFragment;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

public class MyCourseFragment extends BaseFragment implements android.view.View.OnClickListener {
    private UpPhotoAlertDialog upPhotoAlertDialog;
    private MainChangeTowActivity mainChangeTowActivity;
    private static boolean isExit = false;
    protected ProgressDialog mProgressDialog;
    /**
     * Static, so every instance shares it; loadWebUrl sets it, and HWebViewClient compares each
     * link's host against it.
     */
    public static String WebViewUrl;

    SharedPreferencesUtil shareUtil;
    private String userIdStr;
    private TextView mReloadTv, mGoHomeTv;
    public WebView mWebView;
    private LinearLayout mLoadErrorLn;
    private ImageView iv_jobapplyform;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainChangeTowActivity, or this cast throws ClassCastException.
        mainChangeTowActivity = (MainChangeTowActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_course_layout, null);
        ButterKnife.bind(this, viewRoot);
        initView(viewRoot);
        setOnClickEvent();
        return viewRoot;
    }


    @Override
    public void onResume() {
        super.onResume();

        // initView also calls loadWebUrl, so on first display the page is requested twice.
        loadWebUrl();
    }

    protected void initView(View viewRoot) {
        mWebView = (WebView) viewRoot.findViewById(R.id.wv_course_html);
        mLoadErrorLn = (LinearLayout) viewRoot.findViewById(R.id.course_ln_load_error_btn_html);
        mReloadTv = (TextView) viewRoot.findViewById(R.id.course_tv_reload_html);
        mGoHomeTv = (TextView) viewRoot.findViewById(R.id.course_tv_home_html);

        // Shown until the first onPageStarted hides it.
        mLoadErrorLn.setVisibility(View.VISIBLE);

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);// 设置可以访问文件

        ws.setGeolocationEnabled(true);// 启用地理定位

        ws.setBuiltInZoomControls(true);// 设置出现缩放工具
        ws.setSupportZoom(false);

        ws.setPluginState(WebSettings.PluginState.ON);

        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a token and the app version to the WebView's own user agent, so server pages can
        // tell requests from the app.
        ws.setUserAgentString(ws.getUserAgentString() + " HAIER-APP-AGENT/" + DeviceUtils.getAppVersion(mContext));
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setDefaultTextEncodingName("utf-8"); // 设置utf-8格式的
        ws.setAppCacheEnabled(true);// 启用缓存利用

        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true); // 设置WebView是否将加载页面大小进行缩小，以适合自身屏幕

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setTextSize(WebSettings.TextSize.NORMAL);
        // Network images stay blocked during the load; the flag lets onProgressChanged unblock
        // them once progress reaches 100.
        ws.setBlockNetworkImage(true);
        blockLoadingNetworkImage = true;
        ws.setAppCacheEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // On KitKat and later images load automatically; on older versions they start off and
        // onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new HWebViewClient());
        mWebView.setWebChromeClient(new HWebViewChromeClient());

        // Each name gets its own bridge instance; page scripts can reach the @JavascriptInterface
        // methods through either name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(mContext), "AndroidPickPhoto");
        mWebView.addJavascriptInterface(new JavaScriptInterface(mContext), "APPH5Interface");

        // Must be created before the loadWebUrl call below, which reads it.
        shareUtil = new SharedPreferencesUtil(mContext);

        loadWebUrl();

        // 禁止长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public void loadWebUrl() {
        Log.i("tag", "MyCourseFragment");
        // With IsLogin true and user id 7, the page is WebHead + "personal/sys/index?uid=7". When
        // IsLogin is false, nothing loads, and the host activity gets FLAG_NOT_LOGIN through the
        // "MainChangeTowActivity_LeftFragment" broadcast. getActivity() must be non-null here.
        if ((boolean) shareUtil.getData(ShareName.IsLogin, false)) {
            userIdStr = String.valueOf(shareUtil.getData(ShareName.UserId, 0));
            WebViewUrl = HttpUrlConstant.WebHead + "personal/sys/index?uid=" + userIdStr;
            mWebView.loadUrl(TextUtils.isEmpty(WebViewUrl) ? "www.baidu .com" : WebViewUrl);
        } else {
            Intent intent = new Intent();
            intent.setAction("MainChangeTowActivity_LeftFragment");
            intent.putExtra("flag", MainChangeTowActivity.FLAG_NOT_LOGIN);
            getActivity().sendBroadcast(intent);
        }
    }

    private void uploadPhoto() {
        // Makes a new dialog on each call and hands it the image view for the chosen photo.
        upPhotoAlertDialog = new UpPhotoAlertDialog(mContext);
        upPhotoAlertDialog.setImagePhoto(iv_jobapplyform);
    }

    private void setOnClickEvent() {
        mReloadTv.setOnClickListener(this);
        mGoHomeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.course_tv_reload_html:
                // Reloads the current page; its onPageStarted then hides the error panel again.
                mWebView.reload();
                break;
        }
    }

    /**
     * The view must exist, so call this only after onCreateView.
     */
    public void updateUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Reuses one dialog. It dismisses before showing, so repeated page starts do not stack
     * dialogs. Any exception from show, such as one thrown when the window is gone, is ignored.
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
     * Both onPageFinished and onProgressChanged call this, so it checks the dialog before
     * dismissing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @JavascriptInterface
    public void GoLogOut() {
        // Clears the login flag and user id before LoginActivity opens.
        shareUtil.saveData(ShareName.IsLogin, false);
        shareUtil.saveData(ShareName.UserId, 0);
        startNextActivity(LoginActivity.class, true);
    }

    private class HWebViewClient extends WebViewClient {
        long millis;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hands every navigation to WebLinks.follow with whether the link's host matches
            // WebViewUrl. Returning true stops the WebView from loading the URL itself.
            WebLinks.follow(view, url, WebLinks.sameHost(url, WebViewUrl));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Start time of the load; onPageFinished subtracts it from the finish time.
            millis = System.currentTimeMillis();
            mWebView.setVisibility(View.VISIBLE);
            mLoadErrorLn.setVisibility(View.GONE);
            buildProgressDialog();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();

            long time = System.currentTimeMillis() - millis;

            // Only has an effect on versions before KitKat, where images started off; once set to
            // true it stays on.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Hides the page and shows the panel with the reload button.
            mWebView.setVisibility(View.GONE);
            mLoadErrorLn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

    }

    boolean blockLoadingNetworkImage = false;
    private NetworkReceiver networkReceiver;

    private class HWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the dialog goes away. The image block is lifted only the first time,
            // because the flag is then reset.
            if (newProgress >= 100) {
                dismissProgressDialog();
                if (blockLoadingNetworkImage) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    blockLoadingNetworkImage = false;
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Runnables passed to post run
     * directly, so handleMessage and its isExit reset run only for sent messages.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;

        }
    };

    /**
     * Page scripts call these methods. WebView runs the calls on its own background thread, not
     * the main thread.
     */
    public class JavaScriptInterface {
        Context mContxt;

        public JavaScriptInterface(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void upLoadPhoto(int PaMainID, String Code) {
            SharedPreferences settings = mContxt.getSharedPreferences("settings", Context.MODE_PRIVATE); // 私有数据
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("UserID", PaMainID);
            editor.putString("Code", Code);
            // commit writes the values synchronously, before the dialog is posted.
            editor.commit(); // 提交修改

            // The dialog touches views, so the call is moved from the bridge thread to mHandler's
            // thread.
            mHandler.post(new Runnable() {
                public void run() {
                    uploadPhoto();
                }
            });
        }

        @JavascriptInterface
        public void GoUrl(int index) {
            // Only index 1 does anything; other values are ignored.
            switch (index) {
                case 1:
                    startNextActivity(MainChangeTowActivity.class, true);
                    break;
            }
        }


        @JavascriptInterface
        public void GoLogOut() {

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Starts the activity from the host, so the result with REQUEST_LOGIN goes to the host
            // activity.
            getActivity().startActivityForResult(intent, MainChangeTowActivity.REQUEST_LOGIN);
        }

        @JavascriptInterface
        public void GoSkillData() {
            startNextActivity(DataBaseActivity.class, true);
        }
        @JavascriptInterface
        public void GoRegister() {
            startNextActivity(RegisterActivity.class, true);
        }
        @JavascriptInterface
        public void GoLogin() {
            startNextActivity(LoginActivity.class, true);

        }
        @JavascriptInterface
        public void PlayVideo(int courseid,int cataid) {
        }

        @JavascriptInterface
        public void GoCourse(int courseid,int scType) {
            Bundle bundle = new Bundle();
            bundle.putInt("CourseID", courseid);
            bundle.putInt("webUrl", courseid);
            // scType 1 opens the video screen and any other value opens the PDF screen; both get
            // the course id as "CourseID".
            if (scType == 1) {
                startNextActivity(bundle, DemanVideoActivity.class);
            } else {
                startNextActivity(bundle, PdfPlayActivity.class);
            }
        }


    }
}
