package com.ralvario.finosdk.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Fino SDK's stored settings.
 */
public class AppPreferences {

	private static AppPreferences instance;

	private final SharedPreferences preferences;

	private AppPreferences(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("FinoSDK", Context.MODE_PRIVATE);
	}

	public static synchronized AppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferences(context);
		}
		return instance;
	}
}
