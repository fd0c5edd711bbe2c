package com.ralvario.finosdk.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Fino SDK's stored settings.
 */
public class AppPreferences {

	public enum PreferenceKey {
		MICRO_ATM_REQUEST_ID,
		MICRO_ATM_RRN,
		PINPAD_HW_NUMBER
	}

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

	public void put(PreferenceKey key, String value) {
		preferences.edit().putString(key.name(), value).apply();
	}

	public String getString(PreferenceKey key, String defaultValue) {
		return preferences.getString(key.name(), defaultValue);
	}

	public String get(PreferenceKey key, String defaultValue) {
		return getString(key, defaultValue);
	}
}
