package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app on views and their texts: list items, field checks, header cells,
 * date texts (R8 outlined them into this library package).
 */
public final class ViewSteps {

    /**
     * Inflates a list item layout for the given parent.
     */
    public static View inflateItem(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static boolean fieldTextEquals(EditText field, String text) {
        return field.getText().toString().equals(text);
    }

    /**
     * Header cell text: text, gravity, colour and size in sp.
     */
    public static void setHeaderCell(TextView view, CharSequence text, int gravity, int color, float size) {
        view.setText(text);
        view.setGravity(gravity);
        view.setTextColor(color);
        view.setTextSize(size);
    }

    /**
     * Length of the view's text.
     */
    public static int textLength(TextView view) {
        return view.getText().toString().length();
    }

    /**
     * Shows the stored preference value of prefKey in the view.
     */
    public static void showPref(Object prefs, String prefKey, TextView view) {
        view.setText(PrefsStore.getText(prefKey));
    }

    /**
     * The field's whole number.
     */
    public static int parseIntField(EditText field) {
        return Integer.parseInt(field.getText().toString());
    }

    /**
     * Item counted back from the end of the list: 1 is the last item.
     */
    public static Object itemFromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static String finishDate(StringBuilder builder, int a, String separator, int b) {
        builder.append(a);
        builder.append(separator);
        builder.append(b);
        return builder.toString();
    }

    public static String finishWith(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Shows the date text in the view and starts the next date text with the year and separator.
     */
    public static StringBuilder showDateAndStartNext(TextView view, String text, int year, String separator) {
        view.setText(text);
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append(separator);
        return builder;
    }
}
