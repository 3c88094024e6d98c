/*
 * Static helpers that look up the InputMethodManager system service to toggle, force open, hide or
 * query the soft keyboard. Open and hide each come in two forms. One takes a View directly. The
 * other takes an Activity and uses its focused view, returning false when nothing has focus. The
 * boolean results are the InputMethodManager's own return values, passed straight back.
 */
package org.selreza.com.cn.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软输入法辅助类
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class InputMethodUtils {

	/**
	 * 切换输入法的 开/关
	 * 
	 * @param context
	 */
	public static void toggleSoftInput(Context context) {
		InputMethodManager imm 
				= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// showFlags 0 with HIDE_NOT_ALWAYS: the keyboard is opened if closed, otherwise hidden
		// unless it was shown with SHOW_FORCED.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 强制显示软键盘
	 * 
	 * @param view
	 * @return
	 */
	public static boolean showSoftInput(View view) {
		InputMethodManager imm 
				= (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, even if the user leaves
		// this view.
		boolean imeShown = imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		return imeShown;
	}
	
	/**
	 * implicit status will be forcibly.
	 * @see InputMethodManager#SHOW_FORCED
	 * @param activity
	 * @return
	 */
	public static boolean showSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		boolean imeShown = false;
		
		// With no focused view there is no target for the keyboard, so false is returned without
		// calling the service.
		if (view != null) {
			InputMethodManager imm 
					= (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imeShown = imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
		
		return imeShown;
	}
	
	/**
	 * hide:收回软键盘
	 * @param view
	 * @return
	 */
	public static boolean hideSoftInput(View view) {
		InputMethodManager imm 
				= (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding works through the view's window token. If the view is not attached to a window,
		// the token is null.
		boolean imeHidden = imm.hideSoftInputFromWindow(
				view.getWindowToken(), 0);
		
		return imeHidden;
	}
	
	/**
	 * 收回当前焦点所在的软键盘
	 * @param activity
	 * @return
	 */
	public static boolean hideSoftInput(Activity activity) {
		boolean imeHidden = false;
		
		if (activity.getCurrentFocus() != null) {
			InputMethodManager imm 
					= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imeHidden = imm.hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(), 0);
		}
		
		return imeHidden;
	}
	
	/**
	 * 软键盘是否被激活<br>
	 * try InputMethodManager#isActive.
	 * @see android.view.inputmethod.InputMethodManager#isActive
	 * @param context
	 * @return
	 */
	public static boolean isActive(Context context) {
		InputMethodManager imm 
				= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns the no-argument isActive result from InputMethodManager and does not check a
		// particular view.
		final boolean isActive = imm.isActive();

		return isActive;
	}

}
