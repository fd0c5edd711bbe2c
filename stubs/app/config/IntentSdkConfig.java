package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.permission.SdkProvider;

/**
 * Stand-in for the PhonePe Intent SDK's config holder (SDK not available): storage gives the
 * SDK's preferences, where the config validity times are kept.
 */
public class IntentSdkConfig {
    public final Storage storage = new Storage();

    public static class Storage {
        public SharedPreferences preferences() {
            return SdkProvider.context.getSharedPreferences("phonepe_intent_sdk", Context.MODE_PRIVATE);
        }
    }
}
