package androidx.constraintlayout.core.parser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app (R8 outlined them into this class, obfuscated as b_2): table rows,
 * values kept in the preferences (a JSON list, an image URL, a screen's value) and a hex log.
 */
public final class PrefsTableSteps {

    /**
     * Adds the finished row to the table.
     */
    public static void addTableRow(int width, int height, TableLayout table, TableRow row) {
        table.addView(row, new TableLayout.LayoutParams(width, height));
    }

    /**
     * Stores the list as JSON under key.
     */
    public static void storeListAsJson(ArrayList list, SharedPreferences.Editor editor, String key) {
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }

    /**
     * Logs the bytes as hex after the builder's text.
     */
    public static void logHex(byte[] bytes, StringBuilder builder, String tag) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
        }
        builder.append(hex);
        Log.d(tag, builder.toString());
    }

    /**
     * Starts loading the image whose URL is stored under prefKey.
     */
    public static RequestBuilder<Drawable> loadStoredImage(Object prefs, String prefKey, RequestManager requests) {
        return requests.load(PrefsStore.getText(prefKey));
    }

    /**
     * Stores value under prefKey and makes the intent that opens the screen.
     */
    public static Intent storeAndMakeIntent(Object prefs, String prefKey, String value, Context context, Class target) {
        PrefsStore.prefs.edit().putString(prefKey, value).commit();
        return new Intent(context, target);
    }
}
