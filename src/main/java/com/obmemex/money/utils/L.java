/*
 * Sends messages to Android's log under one fixed tag at the info, error, warn, verbose or debug
 * level; Loge writes at debug level.
 */
package com.obmemex.money.utils;

import android.util.Log;

public class L {
	public static final boolean isLog = true;
	public static final String TAG = "femto";

	public static void i(String msg) {
		if (isLog) {
			Log.i(TAG, msg);
		}
	}
	public static void e(String msg) {
		if (isLog) {
			Log.e(TAG, msg);
		}
	}
	public static void logw(String msg) {
		if (isLog) {
			Log.w(TAG, msg);
		}
	}

	public static void logv(String msg) {
		if (isLog) {
			Log.v(TAG, msg);
		}
	}

	public static void Loge(String msg) {
		if (isLog) {
			Log.d(TAG, msg);
		}
	}

}
