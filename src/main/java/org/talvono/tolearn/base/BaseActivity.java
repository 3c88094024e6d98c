/*
 * Base screen for the app's FragmentActivity subclasses. onCreate hides the title bar and builds
 * the shared context, HTTP connection, request params, preferences helper and spinner dialog. It
 * then calls the subclass hooks initView, initData (only when isFirstSendHttp is true) and
 * setOnClickEvent in that order, and registers the activity with AppManager. It also implements
 * the ICallBackJson callbacks, so a finished or failed request closes the progress dialog, with a
 * toast on failure. Shared helpers cover slide-in navigation, fastjson request bodies, toasts,
 * hiding the keyboard, the stored login flag and a CommonDialog notice box.
 */
package org.talvono.tolearn.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.talvono.tolearn.R;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.talvono.tolearn.httprequest.WebHttpConnection;
import org.talvono.tolearn.utils.AppManager;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.utils.CommonDialog;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

public abstract class BaseActivity extends FragmentActivity implements
		ICallBackJson {

	protected Context mContext;
	protected ProgressDialog dialog;
	protected WebHttpConnection webHttpconnection;
	protected HttpParams httpParams;
	protected Context mApplicationContext;
	/**
	 * Read right after initView; a subclass that sets it false before this class's onCreate runs
	 * skips the automatic initData call.
	 */
	protected boolean isFirstSendHttp = true;//初始化Activity时是否默认发送请求
	protected SharedPreferencesUtil shareUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and before a subclass's initView can call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		mApplicationContext=getApplicationContext();
		webHttpconnection = new WebHttpConnection(this);
		httpParams = new HttpParams();
		shareUtil=new SharedPreferencesUtil(this);

		// Created before the hooks run, so initData can call buildProgressDialog straight away.
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		initView();
		if (isFirstSendHttp) {
			initData();
		}
		setOnClickEvent();
		// 将当前的Activity实例放入数组中
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * 初始化控件
	 */
	protected abstract void initView();

	/**
	 * 加载数据
	 */
	protected abstract void initData();

	/**
	 * 设置事件监听器
	 */
	protected abstract void setOnClickEvent();

	@Override
	protected void onResume() {
		super.onResume();
	}

	// ************************************Activity跳转
	protected void startNextActivity(Bundle bundle, Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// Every forward navigation in this class plays this right-to-left slide pair.
		overridePendingTransition(R.anim.enter_righttoleft,
				R.anim.exit_righttoleft);
	}

	protected void startNextActivity(Class<?> pClass) {

		startNextActivity(null, pClass);
	}

	/**
	 * Passes a null bundle, so the target starts with no extras; with finishFlag true this
	 * activity closes after the launch is requested.
	 */
	public void startNextActivity(Class<?> pClass, boolean finishFlag) {

		startNextActivity(null, pClass);
		if (finishFlag)
			super.finish();
	}

	public void startNextActivity(Bundle bundle, Class<?> pClass,
			boolean finishFlag) {

		Intent intent = new Intent(this, pClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.enter_righttoleft,
				R.anim.exit_righttoleft);
		// super.finish is called here, so an override of finish in a subclass is not run on this
		// path.
		if (finishFlag)
			super.finish();
	}

	/**
	 * Set httpParams(json)
	 * 
	 * @param object
	 */
	protected void setHttpParams(Object object) {
		// Rebuilds the params if a subclass has cleared them, then sets the object's fastjson
		// serialization as the JSON body; e.g. a bean whose getId returns 3 becomes {"id":3}.
		if (httpParams == null) {
			httpParams = new HttpParams();
		}
		httpParams.putJsonParams(getJsonStringByObject(object));
	}

	/**
	 * 获取json字符串
	 * 
	 * @param obj
	 * @return
	 */
	protected String getJsonStringByObject(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * 获取json字符串
	 * 
	 * @param obj
	 * @return
	 */
	protected String getJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * Toast显示文字
	 * 
	 * @param txt
	 *            文字
	 */
	protected void Toastors(String txt) {
		Toast.makeText(BaseActivity.this, txt, Toast.LENGTH_SHORT).show();
	}
	protected void Toastors(int id) {
		// The id must name a string resource, or getResources().getString throws.
		Toast.makeText(BaseActivity.this, getResources().getString(id), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 网络不可用提示
	 */
	protected void toastNotNetwork() {
		Toastors(getString(R.string.string_notNetwork));
	}

	/**
	 * 关闭软键盘
	 */
	protected void hideInputMethod() {

		InputMethodManager im = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		// Only a focused view supplies a window token, so with nothing focused the keyboard is
		// left as it is.
		View focus = getCurrentFocus();
		if (focus != null) {
			im.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 弹出请求延时dialog
	 */
	public void buildProgressDialog(int msgId) {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.setMessage(getString(msgId));

		// The back key cannot close this dialog; cancleProgressDialog does, and both request
		// callbacks call it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 取消请求延时dialog
	 */
	public void cancleProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void requestJsonOnError(int msgFlag) {
		// Every failed request shows the no-network toast whatever msgFlag is, then closes the
		// dialog; overrides should call super so the dialog does not stay up.
		toastNotNetwork();
		cancleProgressDialog();

	}

	/**
	 * 开启服务传递数据方法
	 * 
	 * @param bundle
	 * @param pClass
	 */
	public void startServiceByBaseActivity(Bundle bundle, Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startService(intent);
	}

	/**
	 * 判断是否登陆
	 */
	protected boolean checkIsLogin() {
		// Gives false when no login flag was ever saved; the cast assumes a Boolean is stored
		// under that key.
		return (Boolean) shareUtil.getData(ShareName.IsLogin,false);
	}

	@Override
	public void requestJsonOnSucceed(String result, int msgFlag) {
		// Subclasses that parse result should still call super so the dialog closes.
		cancleProgressDialog();
	}

	/*
	 * 显示消息框
	 * 
	 * @param remark 消息文本
	 * 
	 * @param okMsg okMsg
	 * 
	 * @param cancelMsg cancelMsg
	 * 
	 * @param noticeDialogOkClickEvent okClick事件
	 */
	protected void showNoticeDialog(String remark, String okMsg,
			Boolean isShowCancel, String cancelMsg,
			final NoticeDialogOkClickEvent noticeDialogOkClickEvent,int okColorId,int cancelColorId) {
		// Built on mContext, which onCreate sets to this activity, and shown before its text and
		// buttons are set.
		final CommonDialog commonDialog = new CommonDialog(mContext);
		commonDialog.show();

		commonDialog.setCancel(isShowCancel, cancelMsg);
		commonDialog.setCancelable(false);
		commonDialog.setDialogText(remark);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setDialog_text(okMsg);
		// A color id of 0 means the button keeps the dialog's default color.
		if(okColorId != 0){
			commonDialog.setOkTextColor(okColorId);
		}
		if(cancelColorId != 0){
			commonDialog.setCancelTextColor(cancelColorId);
		}

		// OK runs the callback if one was given and then always dismisses, so a null callback
		// makes OK simply close the box.
		commonDialog.setBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noticeDialogOkClickEvent != null) {
					noticeDialogOkClickEvent.okClick();
				}
				commonDialog.dismiss();
			}
		});
		// setCancelable(false) above stops the back key from cancelling, so this listener has
		// nothing to react to.
		commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
	}
	
	/*
	 * 显示消息框
	 * 
	 * @param remark 消息文本
	 * 
	 * @param okMsg okMsg
	 * 
	 * @param cancelMsg cancelMsg
	 * 
	 * @param noticeDialogOkClickEvent okClick事件
	 */
	protected void showNoticeDialog(String remark, String okMsg,
			Boolean isShowCancel, String cancelMsg,
			final NoticeDialogOkClickEvent noticeDialogOkClickEvent,int colorId) {
		// Uses colorId for the OK button and passes 0 for cancel, which leaves the cancel button
		// at its default color.
		showNoticeDialog(remark, okMsg,
				isShowCancel, cancelMsg,
				noticeDialogOkClickEvent,colorId,0);
	}

	/**
	 * 消息框(默认确定按钮响应关闭事件)
	 * 
	 * @param remark
	 *            文本
	 * @param okMsg
	 *            okButton 文本
	 * @param cancelMsg
	 *            cancelButton文本
	 * @param noticeDialogOkClickEvent
	 *            确定响应事件
	 */
	protected void showNoticeDialog(String remark, String okMsg,
			String cancelMsg,
			final NoticeDialogOkClickEvent noticeDialogOkClickEvent,int cancelColorId) {
		// Always shows the cancel button and leaves the OK color at its default; with
		// cancelColorId 0 both buttons keep their defaults.
		showNoticeDialog(remark, okMsg, true, cancelMsg, noticeDialogOkClickEvent,0,cancelColorId);
	}

	/**
	 * 消息确定按钮响应事件
	 */
	public interface NoticeDialogOkClickEvent {
		/**
		 * Runs once per OK tap, before the dialog is dismissed.
		 */
		public void okClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


}
