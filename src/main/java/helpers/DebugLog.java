package helpers;

import java.util.HashMap;

import app.prefs.PrefsStore;
import network.ApiCall;

/**
 * The shared logging and request steps (app.util.DebugLog) under the name these callers use, with
 * the other names they call.
 */
public final class DebugLog extends app.util.DebugLog {

    private DebugLog() {
    }

    /** Appends the stored setting key to builder. */
    public static void appendPref(PrefsStore store, String key, StringBuilder builder) {
        appendFromPrefs(store, key, builder);
    }

    public static void bindText(PrefsStore store, String key, StringBuilder builder) {
        appendFromPrefs(store, key, builder);
    }

    public static void appendValue(PrefsStore store, String key, StringBuilder builder) {
        appendFromPrefs(store, key, builder);
    }

    /** A builder that starts with text (the caller appends the rest of the label). */
    public static StringBuilder buildLabel(String text) {
        return new StringBuilder(text);
    }

    /** A map of the two pairs. */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        return MapUtils.mapOf(key1, value1, key2, value2);
    }

    public static void logTagged(StringBuilder builder, String value, String tag) {
        log(builder, value, tag);
    }

    public static void print(StringBuilder builder, String value, String tag) { logTagged(builder, value, tag); }

    public static ApiCall<Object> putPrefAndCreateCall(PrefsStore store, String storeKey, HashMap map, String mapKey, HashMap request) {
        return putAndRequest(store, storeKey, map, mapKey, request);
    }

    public static ApiCall<Object> callApi(PrefsStore store, String storeKey, HashMap map, String mapKey, HashMap request) {
        return putAndRequest(store, storeKey, map, mapKey, request);
    }
}
