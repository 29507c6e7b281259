/*
 * Sends debug messages to logcat under the one fixed tag.
 */
package com.welrivo.utils.log;

import android.util.Log;

/**
 * Debug messages go to logcat under one tag.
 */
public final class Logger {

	private static final String TAG = "welrivo";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
