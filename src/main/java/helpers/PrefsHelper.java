package helpers;

import android.widget.TextView;

import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small shared steps on the stored settings (PrefsStore) and on input views: compare a stored
 * value, copy a stored value or a typed text into a request map or a URL being built.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean isPrefEqual(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    /** True when the stored value of key equals value (callers pass "" to test for empty). */
    public static boolean isPrefEmpty(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean hasValue(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean prefEquals(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean isValueEqual(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean isFlagSet(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean isEnabled(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean isPrefValue(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    public static boolean matches(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }

    /** True when the view's text equals value. */
    public static boolean checkAccess(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    /** The stored value of key as a number. */
    public static int getPrefInt(PrefsStore store, String key) {
        return Integer.parseInt(store.getText(key));
    }

    /** Appends the stored value of key, then suffix. */
    public static StringBuilder appendPref(PrefsStore store, String key, StringBuilder builder, String suffix) {
        builder.append(store.getText(key));
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder appendDomain(PrefsStore store, String key, StringBuilder builder, String suffix) {
        return appendPref(store, key, builder, suffix);
    }

    public static StringBuilder appendPrefValue(PrefsStore store, String key, StringBuilder builder, String suffix) {
        return appendPref(store, key, builder, suffix);
    }

    /** Appends the transaction id and returns the whole URL. */
    public static String appendTxnId(String txnId, StringBuilder builder) {
        builder.append(txnId);
        return builder.toString();
    }

    /** Puts the stored value of key into map under mapKey and returns the session. */
    private static SessionStore putStored(PrefsStore store, String key, HashMap map, String mapKey) {
        map.put(mapKey, store.getText(key));
        return SessionStore.getInstance();
    }

    /** As putStored, for the callers that read listeners.SessionStore. */
    public static listeners.SessionStore putField(PrefsStore store, String key, HashMap map, String mapKey) {
        map.put(mapKey, store.getText(key));
        return listeners.SessionStore.getInstance();
    }

    public static SessionStore putAndGetSession(PrefsStore store, String key, HashMap map, String mapKey) {
        return putStored(store, key, map, mapKey);
    }

    public static listeners.SessionStore putParamAndGetSession(PrefsStore store, String key, HashMap map, String mapKey) {
        return putField(store, key, map, mapKey);
    }

    public static SessionStore fetchRole(PrefsStore store, String key, HashMap map, String mapKey) {
        return putStored(store, key, map, mapKey);
    }

    public static SessionStore fetchRoleParams(PrefsStore store, String key, HashMap map, String mapKey) {
        return putStored(store, key, map, mapKey);
    }

    /** Puts the typed text under key, then value2 under key2. */
    public static void putTextWithExtra(TextView view, HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }

    public static void putDeviceFields(TextView view, HashMap map, String key, String key2, String value2) {
        putTextWithExtra(view, map, key, key2, value2);
    }

    public static void putFieldAndParams(TextView view, HashMap map, String key, String key2, String value2) {
        putTextWithExtra(view, map, key, key2, value2);
    }

    public static void putValues(TextView view, HashMap map, String key, String key2, String value2) {
        putTextWithExtra(view, map, key, key2, value2);
    }

    /** Fills the view with the stored value of key. */
    public static void setFieldFromPrefs(PrefsStore store, String key, TextView view) {
        view.setText(store.getText(key));
    }

    /** Sets the view's text and returns a new empty list for the names to show. */
    public static ArrayList<String> splitText(TextView view, String text) {
        view.setText(text);
        return new ArrayList<String>();
    }

    /** Stores the view's text under key. */
    public static void saveText(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    public static void storeInput(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /**
     * Card terminal frame: the data ends at end, so the two-byte length at offset is
     * end + a - b + c (end - 2 for the calls (end, -1, 2, 1, 1)); the check byte and ETX follow.
     */
    public static void writeTrailer(int end, int a, int b, int offset, int c, byte[] frame) {
        com.google.android.gms.internal.cast.TerminalFrameBytes.putShort(offset, end + a - b + c, frame);
    }

    public static void writeFrameCheck(int end, int a, int b, int offset, int c, byte[] frame) {
        writeTrailer(end, a, b, offset, c, frame);
    }

    public static void appendChecksum(int end, int a, int b, int offset, int c, byte[] frame) {
        writeTrailer(end, a, b, offset, c, frame);
    }

    public static void setChecksum(int end, int a, int b, int offset, int c, byte[] frame) {
        writeTrailer(end, a, b, offset, c, frame);
    }

    public static boolean hasStoredValue(PrefsStore store, String key, String value) {
        return isPrefEqual(store, key, value);
    }
}
