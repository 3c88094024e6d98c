/*
 * Shows the logged-in user's friend page in a WebView and routes its navigation back to the host
 * MainChangeTowActivity. Each load checks the stored login flag: a logged-in user gets the page
 * for the stored user id, while anyone else triggers a not-logged-in broadcast to the host. Page
 * loads drive a progress dialog and an error panel, and network images stay blocked until the
 * first load reaches 100 percent. Every link the page follows is handed to the host's
 * goChatActivity. Page script can pass a name to the host's handler through the APPH5Interface
 * bridge.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.MainChangeTowActivity;
import org.talvono.tolearn.utils.DeviceUtils;
import org.talvono.tolearn.utils.NetworkReceiver;
import org.selreza.com.cn.BaseFragment;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * @Description: main_nav_btn_layout下只有一个 界面 ，供显示的是加载缓存的网页 ：http/H5
 * @USE:提供webview
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and static, so it holds the last URL built by any instance; it is set only for
     * logged-in users.
     */
    public static String WebViewUrl;
    private String userIdStr;
    public WebView mWebView;
    protected ProgressDialog mProgressDialog;
    /**
     * True while network images are blocked; cleared the first time progress reaches 100.
     */
    boolean blockLoadingNetworkImage = false;
    private MainChangeTowActivity mainChangeTowActivity;
    private TextView mReloadTv;
    private TextView mGoHomeTv;
    private LinearLayout mLoadErrorLn;
    private NetworkReceiver networkReceiver;
    SharedPreferencesUtil shareUtil;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a MainChangeTowActivity, or this cast throws.
        mainChangeTowActivity = (MainChangeTowActivity) context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_contacts_layout, null);
        ButterKnife.bind(this, viewRoot);

        initView(viewRoot);
        setOnClickEvent();

        return viewRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the call in initView, the page loads when the view is created and again on
        // every resume, which picks up a login made while the fragment was away.
        loadWebUrl();

    }

    protected void initView(View viewRoot) {

        mWebView = (WebView) viewRoot.findViewById(R.id.wv_contact_html);
        mLoadErrorLn = (LinearLayout) viewRoot.findViewById(R.id.con_ln_load_error_btn_html);
        mReloadTv = (TextView) viewRoot.findViewById(R.id.con_tv_reload_html);
        mGoHomeTv = (TextView) viewRoot.findViewById(R.id.con_tv_home_html);
        // The error panel starts visible and only onPageStarted hides it, so it stays up if no
        // load ever starts, for example when the user is not logged in.
        mLoadErrorLn.setVisibility(View.VISIBLE);
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setGeolocationEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(false);// 不支持缩放
        ws.setPluginState(WebSettings.PluginState.ON);// 启用插件
        ws.setJavaScriptCanOpenWindowsAutomatically(true);// 是否允许WebView使用JavaScript打开窗口
        // Appends a token carrying the app version to the stock user agent string.
        ws.setUserAgentString(ws.getUserAgentString() + " HAIER-APP-AGENT/" + DeviceUtils.getAppVersion(mContext));
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 适应屏幕大小
        ws.setDefaultTextEncodingName("utf-8");// 设置文本编码
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);// 支持viewport宽度
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        ws.setTextSize(WebSettings.TextSize.NORMAL);// 设置默认字体大小

        // 不加载图片
        ws.setBlockNetworkImage(true);
        // Network images are held back during the first load; HWebViewChromeClient lifts the block
        // once progress reaches 100.
        blockLoadingNetworkImage = true;
        ws.setAppCacheEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染优先级
        // Before KitKat, automatic image loading starts off, and onPageFinished turns it on when
        // the first page is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new HWebViewClient());
        mWebView.setWebChromeClient(new HWebViewChromeClient());
        //js交互，提供JS调用Java函数
        mWebView.addJavascriptInterface(new JavaScriptInterface(mContext), "APPH5Interface");
        // shareUtil must exist before loadWebUrl below reads the login flag.
        shareUtil = new SharedPreferencesUtil(mContext);
        loadWebUrl();

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's default selection or
                // context menu does not appear.
                return true;
            }
        });

    }

    //登陆后首页展示的界面和其他界面不一样，从登陆界面获取userid参数，以get方式加载
    public void loadWebUrl() {
        Log.i("tag", "ContactsFragment");
        // False when no login flag has been saved.
        boolean IsLogin = (boolean) shareUtil.getData(ShareName.IsLogin, false);

        if (IsLogin == true) {
            // Uses the stored user id, or 0 when none is stored; e.g. id 42 gives a URL ending in
            // uid=42.
            userIdStr = String.valueOf(shareUtil.getData("UserId", 0));
            WebViewUrl = "http://203.0.113.10:84/personal/friend/index?uid="+userIdStr;
            mWebView.loadUrl(TextUtils.isEmpty(WebViewUrl)? "www.baidu .com" : WebViewUrl);
        } else {
            // When not logged in, nothing is loaded and the host is told through a broadcast
            // carrying FLAG_NOT_LOGIN; getActivity must be non-null at this point.
            Intent intent = new Intent();
            intent.setAction("MainChangeTowActivity_LeftFragment");
            intent.putExtra("flag", MainChangeTowActivity.FLAG_NOT_LOGIN);
            getActivity().sendBroadcast(intent);
        }
    }

    private void setOnClickEvent() {
        mReloadTv.setOnClickListener(this);
        mGoHomeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.con_tv_reload_html:
                // Reload repeats the current load, so HWebViewClient shows the dialog again and
                // hides the error panel.
                mWebView.reload();
                break;
        }
    }

    public void updateUrl(String url) {
        // Pages started through loadUrl do not pass through shouldOverrideUrlLoading, so this URL
        // is shown here instead of going to the host.
        mWebView.loadUrl(url);
    }


    public void buildProgressDialog(){
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setMessage(getString(R.string.app_wait));
        mProgressDialog.setCancelable(true);
        try{
            // A visible dialog is dismissed and shown again, so repeated page starts reuse the
            // same dialog instead of stacking new ones.
            if(mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            mProgressDialog.show();
        }catch(Exception e){

        }
    }

    public void dismissProgressDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private class HWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress reaches 100 when loading ends, which closes the dialog even before
            // onPageFinished runs.
            if (newProgress >= 100) {
                dismissProgressDialog();
                // The flag ensures the image block is lifted only once.
                if (blockLoadingNetworkImage) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    blockLoadingNetworkImage = false;
                }

            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 android.webkit.JsResult result) {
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
    }

    private class HWebViewClient extends WebViewClient {
        long millis;
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page triggers goes to the host, and returning true keeps the
            // WebView on the current page.
            mainChangeTowActivity.goChatActivity(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            millis = System.currentTimeMillis();
            // A new load swaps the error panel back out for the WebView and shows the dialog.
            mWebView.setVisibility(View.VISIBLE);
            mLoadErrorLn.setVisibility(View.GONE);
            buildProgressDialog();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
            long elapsed = System.currentTimeMillis() - millis;

            // 解决图片不显示问题
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                // Pairs with the pre-KitKat setup in initView, where automatic image loading
                // starts off.
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On error the WebView is hidden and the reload panel shown until the next page start.
            mWebView.setVisibility(View.GONE);
            mLoadErrorLn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


    }

    /**
     * Exposed to page script as APPH5Interface; the page can call only the methods annotated with
     * JavascriptInterface.
     */
    public class JavaScriptInterface {

        Context mContxt;

        public JavaScriptInterface(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void GetRealName(String content) {
            // Bridge calls run on a WebView background thread, so the content is posted to the
            // host's mainHandler as a what=1 message instead of being used here.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = content;
            mainChangeTowActivity.mainHandler.sendMessage(msg);  //发送通知
        }
    }
}
