package helpers;

import android.widget.TextView;

import app.prefs.PrefsStore;

import java.util.HashMap;

/**
 * Small shared text steps: compare an input's text, build sort keys in a StringBuilder, and
 * copy stored settings into a request map.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value (callers pass "" to test for an empty input). */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEmpty(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isTextEqual(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEmptyField(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEmptyInput(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isFieldEmpty(TextView view, String value) {
        return textEquals(view, value);
    }

    /** Appends text from index start to the builder and returns the whole built text. */
    public static String appendSubstring(String text, int start, StringBuilder builder) {
        builder.append(text.substring(start));
        return builder.toString();
    }

    /**
     * Puts four stored settings into the request map: the value of prefKey under mapKey, then
     * each following (setting key, map key) pair likewise.
     */
    public static void putNetworkFields(String prefKey, HashMap map, String mapKey,
                                        String prefKey2, String mapKey2, String prefKey3, String mapKey3,
                                        String prefKey4, String mapKey4) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(mapKey2, PrefsStore.getText(prefKey2));
        map.put(mapKey3, PrefsStore.getText(prefKey3));
        map.put(mapKey4, PrefsStore.getText(prefKey4));
    }

    public static void putAllFields(String prefKey, HashMap map, String mapKey,
                                    String prefKey2, String mapKey2, String prefKey3, String mapKey3,
                                    String prefKey4, String mapKey4) {
        putNetworkFields(prefKey, map, mapKey, prefKey2, mapKey2, prefKey3, mapKey3, prefKey4, mapKey4);
    }

    public static void putPrefValues(String prefKey, HashMap map, String mapKey,
                                     String prefKey2, String mapKey2, String prefKey3, String mapKey3,
                                     String prefKey4, String mapKey4) {
        putNetworkFields(prefKey, map, mapKey, prefKey2, mapKey2, prefKey3, mapKey3, prefKey4, mapKey4);
    }

    public static void putPreferenceFields(String prefKey, HashMap map, String mapKey,
                                           String prefKey2, String mapKey2, String prefKey3, String mapKey3,
                                           String prefKey4, String mapKey4) {
        putNetworkFields(prefKey, map, mapKey, prefKey2, mapKey2, prefKey3, mapKey3, prefKey4, mapKey4);
    }
}
