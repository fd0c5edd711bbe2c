package com.ralvario.finosdk.helpers;

import android.util.Log;

/**
 * The Fino SDK's request/response log.
 */
public class AppLogger {

	public static void log(String message) {
		Log.d("FinoSDK", message);
	}
}
