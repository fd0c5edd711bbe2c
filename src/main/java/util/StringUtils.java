package util;

import android.widget.TextView;

import app.prefs.DashboardHelper;

import java.util.HashMap;

/**
 * Small shared text steps: compare an input's text, copy a picked row's text into a field,
 * and build list labels and sort keys piece by piece in a StringBuilder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value (callers pass "" to test for an empty input). */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean inputEquals(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEmpty(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEmptyInput(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEmptyField(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isTextEqual(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean areEqual(TextView view, String value) {
        return textEquals(view, value);
    }

    public static boolean isEqual(TextView view, String value) {
        return textEquals(view, value);
    }

    /** The view's text as a String. */
    public static String textOf(TextView view) {
        return view.getText().toString();
    }

    /** Shows the source's text (a picked list row) in target. */
    public static void copyText(TextView source, TextView target) {
        target.setText(source.getText().toString());
    }

    public static void applyTo(TextView source, TextView target) {
        copyText(source, target);
    }

    /** Appends text from index start to the builder and returns the whole built text. */
    public static String substringFrom(String text, int start, StringBuilder builder) {
        builder.append(text.substring(start));
        return builder.toString();
    }

    public static String appendFrom(String text, int start, StringBuilder builder) {
        return substringFrom(text, start, builder);
    }

    /** Appends first and separator, and returns the map's value of key (for the caller to append). */
    public static Object appendAndGet(StringBuilder builder, String first, String separator, HashMap map, String key) {
        builder.append(first);
        builder.append(separator);
        return map.get(key);
    }

    public static Object d(StringBuilder builder, String first, String separator, HashMap map, String key) {
        return appendAndGet(builder, first, separator, map, key);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Number of entries in the stored list of key. */
    public static int getSize(DashboardHelper storage, String key) {
        return DashboardHelper.loadStringList(key).size();
    }
}
