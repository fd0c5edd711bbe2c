package com.ralvario.finosdk.debug;

import android.util.Log;

/**
 * The Fino SDK's debug log.
 */
public class DebugLog {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void print(String tag, String message) {
		Log.d(tag, message);
	}
}
