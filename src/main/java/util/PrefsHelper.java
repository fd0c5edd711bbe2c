package util;

import android.widget.TextView;

import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Small shared steps on the stored settings (PrefsStore) and on input views: compare a stored
 * value, copy a stored value or a typed text into a request map or a URL being built.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean textEquals(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    /** True when the view's text equals value. */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean hasValue(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean prefEquals(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean isValueEqual(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean isPrefValue(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    /** Same check on an app.prefs.SessionStore. */
    public static boolean hasText(app.prefs.SessionStore store, String key, String value) {
        return app.prefs.SessionStore.getText(key).equals(value);
    }

    /** Same check on a SessionPrefs (SettingsFragment reads the role this way). */
    public static boolean isPrefValue(app.prefs.SessionPrefs store, String key, String value) {
        return store.getText(key).equals(value);
    }

    public static boolean isPrefEqual(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean checkPref(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean compareText(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean equalsValue(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean matchesText(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    public static boolean matchesValue(PrefsStore store, String key, String value) {
        return textEquals(store, key, value);
    }

    /** Appends the stored value of key, then suffix. */
    public static StringBuilder appendPref(PrefsStore store, String key, StringBuilder builder, String suffix) {
        builder.append(store.getText(key));
        builder.append(suffix);
        return builder;
    }

    /** The same steps on a prefs.SessionStore (the same stored settings). */
    public static StringBuilder appendPref(prefs.SessionStore store, String key, StringBuilder builder, String suffix) {
        builder.append(store.getText(key));
        builder.append(suffix);
        return builder;
    }

    public static boolean prefEquals(common.SessionStore store, String key, String value) {
        return common.SessionStore.getText(key).equals(value);
    }

    public static boolean matches(prefs.SessionStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    public static StringBuilder appendPreference(PrefsStore store, String key, StringBuilder builder, String suffix) {
        return appendPref(store, key, builder, suffix);
    }

    /** Appends text and returns the whole built string. */
    public static String appendAndBuild(String text, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    /** The element counted from the end: offset -1 is the last one. */
    public static Object g(List<?> list, int offset) {
        return list.get(list.size() + offset);
    }

    /** Puts the stored value of key into map under mapKey and returns the session. */
    public static SessionStore putSetting(PrefsStore store, String key, HashMap<String, String> map, String mapKey) {
        map.put(mapKey, store.getText(key));
        return SessionStore.getInstance();
    }

    public static SessionStore putPrefAndGetSession(PrefsStore store, String key, HashMap<String, String> map, String mapKey) {
        return putSetting(store, key, map, mapKey);
    }

    /** Sets the view's text and returns a new empty list for the names to show. */
    public static ArrayList<String> splitToList(TextView view, String text) {
        view.setText(text);
        return new ArrayList<String>();
    }

    public static ArrayList<String> resetList(TextView view, String text) {
        return splitToList(view, text);
    }

    public static ArrayList<String> clearAndNewList(TextView view, String text) {
        return splitToList(view, text);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void putTextWithExtra(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    public static void putTextAndEntry(TextView view, HashMap map, String key, String key2, String value2) {
        putTextWithExtra(view, map, key, key2, value2);
    }

    public static void putTextAndValue(TextView view, HashMap map, String key, String key2, String value2) {
        putTextWithExtra(view, map, key, key2, value2);
    }

    /** Stores the view's text under key. */
    public static void storeText(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    public static void saveText(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    public static void saveInput(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    public static void saveInputText(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    public static void saveField(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    public static void saveFieldValue(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    public static void saveValue(TextView view, PrefsStore store, String key) {
        storeText(view, store, key);
    }

    /** The stored value of key as a number. */
    /** Stores the view's text under key (BusinessAddressListener). */
    public static void bindField(PrefsStore store, String key, TextView view) {
        store.putText(key, view.getText().toString());
    }

    public static int getInt(PrefsStore store, String key) {
        return Integer.parseInt(store.getText(key));
    }

    public static int prefInt(PrefsStore store, String key) {
        return getInt(store, key);
    }

    /** The stored list of maps under key, or a new empty list when none is stored. */
    public static ArrayList<HashMap<String, String>> loadList(PrefsStore store, String key) {
        ArrayList<HashMap<String, String>> list = app.prefs.DashboardHelper.loadMapList(key);
        return list != null ? list : new ArrayList<HashMap<String, String>>();
    }
}
