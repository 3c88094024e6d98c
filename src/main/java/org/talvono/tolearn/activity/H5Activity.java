/*
 * Hosts one web page in a WebView and bridges it to native screens. initView sets up the WebView,
 * registers two JavaScript bridge objects and loads the URL from the "webUrl" intent extra.
 * HWebViewClient and HWebViewChromeClient then switch between the page and an error panel, show
 * and hide a progress dialog, and lift the network-image block set at start-up once loading
 * finishes. Page script calls JavaScriptInterface methods to open other activities, store user
 * data or start the photo dialog, whose picker and crop results return through onActivityResult. A
 * connectivity receiver is registered again on every resume and removed on destroy, and it sends
 * network-state messages to handler.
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
import android.net.Uri;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseActivity;
import org.talvono.tolearn.share.ShareActivity;
import org.talvono.tolearn.utils.AppManager;
import org.talvono.tolearn.utils.BitMapHelp;
import org.talvono.tolearn.utils.DeviceUtils;
import org.talvono.tolearn.utils.NetworkReceiver;
import org.talvono.tolearn.utils.WebLinks;
import org.talvono.tolearn.view.UpPhotoAlertDialog;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.assist.Network;

/**
 * For developers, you should known that: <br/>
 * WebViewClient is used to help WebView to deal with some events such as <strong><code>page starting,
 * loading, completing, errors and so on</code> </strong>. <br/>
 * WebChromeClient is used to help WebView to deal with some <strong><code>javascript events,
 * progress, icon, title of webview, video and so on</code> </strong>.
 */
public class H5Activity extends BaseActivity implements View.OnClickListener {
	private WebView mWebView;
	/**
	 * Static, so every instance shares it; initView sets it from the intent, and both the back-key
	 * logic and the same-host check for links read it.
	 */
	public static String WebViewUrl;
	/**
	 * Request codes that match the literal 1001 and 1002 cases in onActivityResult.
	 */
	public static int PHOTO_PICKED_WITH_DATA = 1001;
	public static int CAMERA_WITH_DATA = 1002;
	/**
	 * Static flag for the press-twice-to-quit gesture in exit(); the first press sets it and
	 * mHandler clears it 2000 ms later.
	 */
	private static boolean isExit = false;
	private String PaCode;
	private int PaMainId;
	Bitmap bitmap;
	private File[] files;
	private ImageView iv_jobapplyform;
	/**
	 * Be used to make webview not to block loading network images when loading page.
	 */
	boolean blockLoadingNetworkImage = false;

	/**
	 * Error panel shown in place of the WebView after a load error; it holds the reload and
	 * go-home buttons.
	 */
	private LinearLayout mLoadErrorLn;
	private TextView mReloadTv;
	private TextView mGoHomeTv;
	private NetworkReceiver networkReceiver;

	/**
	 * Last title the page reported through onReceivedTitle; starts empty.
	 */
	private String strPageTitle = "";
	// 显示进度对话框

	protected ProgressDialog mProgressDialog;
	/**
	 * Guards onPageStarted so that it calls loadUrl on the started URL only the first time.
	 */
	boolean isLoadUrl = false;
	/**
	 * Handles network-state messages: only what 3000 is read, its data carries a netState int, and
	 * state 3001 shows a no-connection toast while other states are ignored.
	 */
	private Handler handler=new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == 3000) {
				//获取网络状态并进行相应操作
				int state = msg.getData().getInt("netState");

				switch (state) {
					case 3001:
						Toastors("没有网络连接");
						break;
					default:
						break;
				}

			}
		};
	};

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		mWebView = (WebView) findViewById(R.id.wv_main_html);
		// A null or empty extra makes the loadUrl call below use a fixed fallback address.
		WebViewUrl = getIntent().getStringExtra("webUrl");
		mLoadErrorLn = (LinearLayout) findViewById(R.id.ln_load_error_btn_html);
		mReloadTv = (TextView) findViewById(R.id.tv_reload_html);
		mGoHomeTv = (TextView) findViewById(R.id.tv_home_html);

		// The error panel starts visible; onPageStarted hides it and shows the WebView once a load
		// begins.
		mLoadErrorLn.setVisibility(View.VISIBLE);


		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);// 与js交互
		ws.setAllowFileAccess(true);
		ws.setGeolocationEnabled(true);// 定位
		ws.setBuiltInZoomControls(true);// 显示放大缩小
		ws.setSupportZoom(false);// 不支持缩放
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新窗口
		// Appends an app marker and the app version to the default user agent string sent with
		// each request.
		ws.setUserAgentString(ws.getUserAgentString() + " HAIER-APP-AGENT/" + DeviceUtils.getAppVersion(mContext));

		// 图片适应手机屏幕
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// 缓存
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		ws.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
		ws.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setTextSize(WebSettings.TextSize.NORMAL);

		// Network images stay blocked until onProgressChanged sees progress 100, which lifts the
		// block once and clears the flag.
		ws.setBlockNetworkImage(true);
		blockLoadingNetworkImage = true;
		//web提速设置
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// On KitKat and later, images load automatically; on older versions they stay off until
		// onPageFinished turns them on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ws.setLoadsImagesAutomatically(true);
		} else {
			ws.setLoadsImagesAutomatically(false);
		}


		// The same bridge class is exposed under two JavaScript names, each as a separate
		// instance, so page script can call either name.
		mWebView.addJavascriptInterface(new JavaScriptInterface(this), "AndroidPickPhoto");
		mWebView.addJavascriptInterface(new JavaScriptInterface(this), "APPH5Interface");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mWebView.setWebViewClient(new HWebViewClient());
		mWebView.setWebChromeClient(new HWebViewChromeClient());
		mWebView.loadUrl((TextUtils.isEmpty(WebViewUrl)) ? "www.baidu.com" : WebViewUrl);

		// Returning true consumes every long press, so the WebView's default long-press handling
		// never runs.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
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

	/**
	 * Reload retries the current page; the home button only closes this activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_reload_html:
				mWebView.reload();
				break;
			case R.id.tv_home_html:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Reuses one dialog across page loads; dismissing before show restarts it when a new page
	 * starts while the last dialog is still up. Any exception from dismiss or show is swallowed.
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
	 * Does nothing when no dialog was built or it is already hidden; called from onPageFinished,
	 * at progress 100 and on destroy.
	 */
	public void dismissProgressDialog() {

		// dismiss progress
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Registers a fresh receiver on every resume; registerNetWorkReceiver unregisters the previous
	 * one first, so repeated resumes do not stack receivers.
	 */
	@Override
	public void onResume() {
		super.onResume();
		registerNetWorkReceiver(handler);
	}

	@Override
	public void onDestroy() {
		// The exception thrown when unregistering a receiver that is already removed is ignored.
		super.onDestroy();
		dismissProgressDialog();

		if (networkReceiver != null) {
			try {
				unregisterReceiver(networkReceiver);
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Replaces any earlier receiver with a new one bound to the given handler; it listens only for
	 * connectivity-change broadcasts.
	 */
	public void registerNetWorkReceiver(Handler handler){
		// 先注销上次注册的接收器，避免重复注册
		if (networkReceiver != null) {
			try {
				unregisterReceiver(networkReceiver);
			} catch (Exception ex) {
			}
		}
		networkReceiver = new NetworkReceiver(handler);
		// 实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(networkReceiver, intentFilter);
	}

	/**
	 * Back steps inside the WebView only when all of these hold: a URL is loaded, it does not
	 * contain "Personal/Sys/Index", the device is online, the URL does not contain the start URL,
	 * and history allows going back. Otherwise the default back handling runs. Example: start URL
	 * A, current page B with history, online → goBack; current page A → default back. Every key is
	 * reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mWebView.getUrl();
			if (mWebView.getUrl() == null || mWebView.getUrl().contains("Personal/Sys/Index")) {
				super.onKeyDown(keyCode, event);
			} else {
				if (!Network.isConnected(this)) {
					super.onKeyDown(keyCode, event);
				} else {
					if (WebViewUrl != null && !mWebView.getUrl().contains(WebViewUrl) && mWebView.canGoBack()) {
						mWebView.goBack();

					} else {
						super.onKeyDown(keyCode, event);
					}
				}
			}
		} else {
			super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Any message clears isExit. exit() sends one after 2000 ms, and the bridge posts Runnables
	 * here so their work runs on the main thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	private class HWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			WebLinks.follow(view, url, WebLinks.sameHost(url, WebViewUrl));
			return true;
		}

		/**
		 * Start time of the latest load, set in onPageStarted and subtracted in onPageFinished.
		 */
		long millis;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.i("webView", "onPageStarted");
			// Only on the first page start is loadUrl called again for the same URL; isLoadUrl
			// stops later starts from repeating it.
			if (!H5Activity.this.isLoadUrl) {
				H5Activity.this.isLoadUrl = true;
				view.loadUrl(url);
			}
			millis = System.currentTimeMillis();
			// Each start shows the WebView, hides the error panel and opens the progress dialog,
			// which undoes any earlier error state.
			mWebView.setVisibility(View.VISIBLE);
			mLoadErrorLn.setVisibility(View.GONE);
			buildProgressDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.i("webView", "onPageFinished");
			dismissProgressDialog();

			long l = System.currentTimeMillis() - millis;
			// Turns automatic image loading back on for versions where initView left it off.
			if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
				mWebView.getSettings().setLoadsImagesAutomatically(true);
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			mWebView.setVisibility(View.GONE);
			mLoadErrorLn.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	}

	private class HWebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 percent the dialog closes and the image block from initView is lifted; the
			// flag keeps later pages from changing the setting again.
			if (newProgress >= 100) {

				dismissProgressDialog();
				if (H5Activity.this.blockLoadingNetworkImage) {
					mWebView.getSettings().setBlockNetworkImage(false);
					H5Activity.this.blockLoadingNetworkImage = false;
				}

			}
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * The three JavaScript dialog hooks fall back to the default WebChromeClient behaviour.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			strPageTitle = title;
		}

	}

	/**
	 * Deletes the WebView database files by name; a failure is printed and otherwise ignored.
	 */
	public void clearWebViewCache() {
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Two-press exit: the first press sets isExit, shows a toast and schedules its reset after
	 * 2000 ms; a second press inside that window calls AppManager to exit the app.
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toastors("再按一次退出程序");
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			AppManager.getAppManager().Exit();
		}
	}

	/**
	 * Created by uploadPhoto; the 1001 and 1002 cases in onActivityResult dereference it, so
	 * uploadPhoto must have run first.
	 */
	private UpPhotoAlertDialog upPhotoAlertDialog;

	/**
	 * Builds a new photo dialog each time and gives it iv_jobapplyform as its image target.
	 */
	private void uploadPhoto() {
		upPhotoAlertDialog = new UpPhotoAlertDialog(H5Activity.this);
		upPhotoAlertDialog.setImagePhoto(iv_jobapplyform);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 1001:

					if (data != null) {
						upPhotoAlertDialog.setPicToView(data);
					}

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mWebView.reload();
						}
					}, 1000);
					Log.i("tag", "1001");
					break;
				case 1002:

					// The camera case reads a fixed file at the external storage root, not the
					// intent data.
					File picture = new File(Environment.getExternalStorageDirectory() + "/ddutemp.jpg");
					upPhotoAlertDialog.doCropPhoto(picture);

					break;
				case 1003:
					if (data != null)
						startPhotoZoom(data.getData());
					break;

				case 1004:
					if (data != null)
						setPicToView(data);

					break;
			}
		}
	}

	Bitmap photo;
	/**
	 * Assigned only here, so whenever setPicToView finds a photo it takes the round-bitmap branch.
	 */
	private int flag = 1;

	/**
	 * Reads the cropped bitmap from the "data" extra, which startPhotoZoom asks for with
	 * return-data. Missing extras or a missing bitmap do nothing; otherwise the photo is rounded,
	 * given to the dialog, and the page reloads after 1000 ms.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			if (photo != null) {
				if (1 == flag) {
					bitmap = BitMapHelp.toRoundBitmap(photo);
					upPhotoAlertDialog.setBitPicToView(bitmap);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mWebView.reload();
						}
					}, 1000);
					Log.i("tag", "tag");
				}
			}
		}
	}

	/**
	 * Launches the system crop action for a square 136 by 136 output and asks for the bitmap
	 * inline in the result, which arrives with request code 1004.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 136);
		intent.putExtra("aspectY", 136);
		intent.putExtra("outputX", 136);
		intent.putExtra("outputY", 136);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 1004);
		overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
	}

	private List<String> paths = new ArrayList<String>();

	/**
	 * Its annotated methods are callable from page script and run off the main thread, which is
	 * why some of them post work to mHandler.
	 */
	public class JavaScriptInterface {
		Context mContxt;

		public JavaScriptInterface(Context c) {
			mContxt = c;
		}

		@JavascriptInterface
		public void upLoadPhoto(int PaMainID, String Code) {
			SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("UserID", PaMainID);
			editor.putString("Code", Code);
			editor.commit();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					uploadPhoto();
				}
			});
		}

		@JavascriptInterface
		public void GoUrl(int index) {
			// Index 0 and 1 both close this activity; any other index is ignored.
			switch (index) {
				case 0:
					finish();
					break;
				case 1:
					finish();
					break;
				default:
					break;
			}
		}

		@JavascriptInterface
		public void GoSkillData() {
			startNextActivity(DataBaseActivity.class,true);
		}

		@JavascriptInterface
		public void GoLogOut() {
			// Clears the stored RegisterTime value, which LearnMapActivity sends as the request
			// code, then opens the login screen.
			SharedPreferencesUtil sharedPreferencesUtil =new SharedPreferencesUtil(H5Activity.this);
			sharedPreferencesUtil.saveData(ShareName.RegisterTime,"");
			startNextActivity(LoginActivity.class,true);
		}

		@JavascriptInterface
		public void GoRegister() {
			startNextActivity(RegisterActivity.class,true);
		}

		@JavascriptInterface
		public void GoLogin() {
			startNextActivity(LoginActivity.class,true);
		}
		@JavascriptInterface
		public void PlayVideo(int courseid,int cataid){
		}
		@JavascriptInterface
		public void GoMyClass() {
			finish();
		}

		@JavascriptInterface
		public void GoCourse(int courseid, int type) {
			// Type 1 opens the video player and any other type opens the PDF viewer; the course id
			// goes under both the CourseID and webUrl keys.
			Bundle bundle = new Bundle();
			bundle.putInt("CourseID", courseid);
			bundle.putInt("webUrl", courseid);
			if (type == 1) {
				startNextActivity(bundle, DemanVideoActivity.class);
			} else {
				startNextActivity(bundle, PdfPlayActivity.class);
			}

		}


		@JavascriptInterface
		public void shareUrlInfo(String vurl,String vtitle){

			// Opens the share screen with the URL as both link and content, then posts share() to
			// the main thread.
			Bundle bundle = new Bundle();
			bundle.putString("link",vurl);
			bundle.putString("title",vtitle);
			bundle.putString("content",vurl);
			startNextActivity(bundle, ShareActivity.class);

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					share();


				}
			});

		}

	}

	private void share() {
	}
}
