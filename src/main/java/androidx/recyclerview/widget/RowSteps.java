package androidx.recyclerview.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

/**
 * Shared row and field steps of the app (R8 outlined them into this package): rows of stored
 * lists, table row params, field text and the custom-tabs session extra.
 */
public final class RowSteps {

    /**
     * Row position of the list stored under listKey (the list DashboardHelper saved).
     */
    public static Object storedRow(Object storage, String listKey, int position) {
        return DashboardHelper.loadMapList(listKey).get(position);
    }

    /**
     * Layout params of a table row.
     */
    public static void setRowParams(int width, int height, TableRow row) {
        row.setLayoutParams(new TableLayout.LayoutParams(width, height));
    }

    /**
     * Custom-tabs session extra: a bundle with the binder under key, added to the intent.
     */
    public static void putSessionExtra(String key, IBinder binder, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBinder(key, binder);
        intent.putExtras(bundle);
    }

    /**
     * Length of the field's text.
     */
    public static int textLength(EditText field) {
        return field.getText().toString().length();
    }

    /**
     * Stores the field's text under prefKey.
     */
    public static void storeText(EditText field, Object prefs, String prefKey) {
        PrefsStore.prefs.edit().putString(prefKey, field.getText().toString()).commit();
    }

    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
}
