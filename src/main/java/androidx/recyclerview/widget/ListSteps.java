package androidx.recyclerview.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Map;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import browser.TabIntent;

/**
 * Shared list steps of the app (R8 outlined them into this package): stored list sizes, table
 * and list rows, name builders, stored preference values and the custom-tabs intent.
 */
public final class ListSteps {

    /**
     * A new builder that starts with the character (name sorting).
     */
    public static StringBuilder builderOf(char first) {
        return new StringBuilder().append(first);
    }

    /**
     * Size of the list stored under listKey (the list DashboardHelper saved).
     */
    public static int storedListSize(Object storage, String listKey) {
        return DashboardHelper.loadMapList(listKey).size();
    }

    /**
     * Last step of CustomTabsIntent.Builder.build(): the colour scheme bundle and the share state
     * go into the intent, which the returned custom-tabs intent wraps.
     */
    public static TabIntent buildTabIntent(Intent intent, Bundle extras, String shareStateKey, int shareState, Intent tabIntent) {
        intent.putExtras(extras);
        intent.putExtra(shareStateKey, shareState);
        return new TabIntent(tabIntent);
    }

    /**
     * Adds the finished row to the table and returns the next index.
     */
    public static int addRow(int width, int height, TableLayout table, TableRow row, int index, int step) {
        table.addView(row, new TableLayout.LayoutParams(width, height));
        return index + step;
    }

    /**
     * Lays out a list row's text view and starts its text.
     */
    public static StringBuilder styleRowText(TextView view, LinearLayout.LayoutParams params, int gravity, float size) {
        view.setLayoutParams(params);
        view.setGravity(gravity);
        view.setTextSize(size);
        return new StringBuilder();
    }

    /**
     * Length of the stored preference value of prefKey.
     */
    public static int prefLength(Object prefs, String prefKey) {
        return PrefsStore.getText(prefKey).length();
    }

    /**
     * Puts the stored preference value of prefKey, after the builder's text, under mapKey.
     */
    public static void putPrefAfterText(Object prefs, String prefKey, StringBuilder builder, Map map, String mapKey) {
        builder.append(PrefsStore.getText(prefKey));
        map.put(mapKey, builder.toString());
    }
}
