package androidx.emoji2.text.flatbuffer;

import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Map;

import app.prefs.PrefsStore;
import util.ProgressDialogs;

/**
 * Shared steps of the app: request parameters from fields and stored preferences, report header
 * cells, date texts (R8 outlined them into this library package).
 */
public final class RequestParamSteps {

    /**
     * Puts the stored preference value of prefKey under mapKey, then key2 = value2.
     */
    public static void putPrefAndValue(Object prefs, String prefKey, Map map, String mapKey, String key2, String value2) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(key2, value2);
    }

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void putFieldText(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    /**
     * Header cell text: text, colour, size in sp and gravity.
     */
    public static void setHeaderCell(TextView view, CharSequence text, int color, float size, int gravity) {
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(gravity);
    }

    public static StringBuilder startDate(int a, String sep1, int b, String sep2) {
        return new StringBuilder().append(a).append(sep1).append(b).append(sep2);
    }

    /**
     * A failed call: the progress dialog goes and the sheet is closed.
     */
    public static void hideProgressAndDismiss(BottomSheetDialog sheet) {
        ProgressDialogs.getInstance().hideProgress();
        sheet.dismiss();
    }

    public static void logDebug(String message, String value, String tag) {
        Log.d(tag, message + value);
    }

    /**
     * The stored preference value of prefKey as a Uri.
     */
    public static Uri prefUri(Object prefs, String prefKey) {
        return Uri.parse(PrefsStore.getText(prefKey));
    }

    /**
     * The field's number (the field holds an amount).
     */
    public static float parseFloatField(EditText field) {
        return Float.parseFloat(field.getText().toString());
    }

    /**
     * Item counted from the end of the list: offset -1 is the last item.
     */
    public static Object itemAtEndOffset(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * Lays out a list row's text view and starts its text.
     */
    public static StringBuilder layOutRowText(TextView view, LinearLayout.LayoutParams params, int gravity) {
        view.setLayoutParams(params);
        view.setGravity(gravity);
        return new StringBuilder();
    }
}
