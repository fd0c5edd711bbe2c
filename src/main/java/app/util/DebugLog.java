package app.util;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.prefs.PrefsStore;
import network.ApiCall;

/**
 * Shared small steps (R8 outlined them into one class): debug logging of a value, the current
 * date or time in a format, and the last step of building a form request (copy one stored
 * setting into the map, then post the map through the form API client).
 */
public class DebugLog {

    protected DebugLog() {
    }

    /** Logs the builder's text followed by value under tag. */
    public static void log(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        log(builder, value, tag);
    }

    public static void appendAndLog(StringBuilder builder, boolean value, String tag) {
        log(builder, String.valueOf(value), tag);
    }

    /** Appends the stored setting key to builder (e.g. "₹ " + balance). */
    public static void appendFromPrefs(PrefsStore store, String key, StringBuilder builder) {
        builder.append(store.getText(key));
    }

    /** The current date or time in the given format. */
    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Puts the stored setting storeKey into map under mapKey and posts request (the same map)
     * through the form API client; the caller enqueues the returned call.
     */
    public static ApiCall<Object> putAndRequest(PrefsStore store, String storeKey, HashMap map, String mapKey, HashMap request) {
        map.put(mapKey, store.getText(storeKey));
        return RestClient.createApiInterface().getResponse(request);
    }

    public static ApiCall<Object> putAndCall(PrefsStore store, String storeKey, HashMap map, String mapKey, HashMap request) {
        return putAndRequest(store, storeKey, map, mapKey, request);
    }
}
