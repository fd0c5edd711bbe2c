package app.util;

import android.widget.TextView;

import app.prefs.PrefsStore;

import java.util.HashMap;

/**
 * Small shared text steps on input views: compare a field's text (callers pass "" to test for an
 * empty field, or a spinner's placeholder), read or copy a text, and build labels in a builder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value. */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isTextEqual(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEmpty(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isBlank(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isDefault(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEqual(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isSelectionEqual(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEmptyOr(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    /** Shows the source's text (a picked list row) in target. */
    public static void applyText(TextView source, TextView target) {
        target.setText(source.getText().toString());
    }

    /** Appends text from index start to the builder and returns the whole built text. */
    public static String appendSubstring(String text, int start, StringBuilder builder) {
        builder.append(text.substring(start));
        return builder.toString();
    }

    /** Appends first and separator, and returns the map's value of key (for the caller to append). */
    public static String appendAndGet(StringBuilder builder, String first, String separator, HashMap map, String key) {
        builder.append(first);
        builder.append(separator);
        return (String) map.get(key);
    }

    /** Appends first and separator, and returns the map's value of key (for the caller to append). */
    public static String appendThenGet(StringBuilder builder, String first, String separator, HashMap map, String key) {
        builder.append(first);
        builder.append(separator);
        return (String) map.get(key);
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
}
