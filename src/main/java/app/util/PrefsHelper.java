package app.util;

import android.app.Activity;
import android.widget.TextView;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small shared steps on the stored settings (PrefsStore): compare a stored value, copy a stored
 * value or a typed text into a request map, and build a URL.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean matches(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean hasValue(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean prefEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean isPrefValue(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean isPrefEqual(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean isValueEqual(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean isEnabled(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean getBoolean(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    /** The stored value of key ("" when absent). */
    public static String getText(String key) {
        return PrefsStore.getText(key);
    }

    /** Appends text and returns the whole URL. */
    public static String buildUrl(String text, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    /** Appends the stored value of key, then suffix. */
    public static StringBuilder appendPrefValue(PrefsStore store, String key, StringBuilder builder, String suffix) {
        builder.append(PrefsStore.getText(key));
        builder.append(suffix);
        return builder;
    }

    /** Puts the stored value of prefKey into map under mapKey and returns the API service. */
    public static <T> T getService(String prefKey, HashMap map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.getClient().create(service);
    }

    /** Puts the stored value of prefKey into map under mapKey and returns the API service. */
    public static <T> T putAndCreateService(String prefKey, HashMap map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.getClient().create(service);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void putTextAndPair(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void putTextAndValue(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void putAmountAndType(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void n(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    /** The list stored under key, or null when none was stored. */
    public static ArrayList loadListFromPrefs(Activity activity, String key) {
        return DashboardHelper.loadActivityList(activity, key);
    }

    /** Stores the view's text under key. */
    public static void saveText(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Stores the view's text under key. */
    public static void saveField(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Stores the view's text under key. */
    public static void saveFieldValue(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Puts the stored value of key into map under mapKey and returns the session. */
    public static SessionStore putAndGetSession(PrefsStore store, String key, HashMap map, String mapKey) {
        map.put(mapKey, PrefsStore.getText(key));
        return SessionStore.getInstance();
    }

    /** map[mapKey] = the setting prefKey, then the API service of the shared Retrofit client. */
    public static <T> T getService(String prefKey, java.util.Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createRetrofit().b(service);
    }
}
