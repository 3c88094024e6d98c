package org.selreza.com.cn.utils;

import android.util.Log;

/**
 * 日志工具: writes to the Android log under one tag.
 */
public class LogUtil {
	private static final String TAG = "tolearn";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
