package androidx.recyclerview.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import app.prefs.DialogManager;
import app.prefs.LoadingDialog;
import app.prefs.PrefsStore;
import utils.ProgressManager;

/**
 * Shared request steps of the app (R8 outlined them into this package): the Retrofit service
 * after a stored preference value, new request maps behind the wait dialog, intent extras,
 * text builders and row drawables.
 */
public final class RequestSteps {

    /**
     * Puts the stored preference value of prefKey under mapKey and returns the Retrofit service
     * the request is then sent through.
     */
    public static <T> T putPrefAndCreate(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createLoggingRetrofit().create(service);
    }

    /**
     * A new request map holding one entry.
     */
    public static HashMap mapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Border paint of a table row background.
     */
    public static void setBorderPaint(Paint paint, Paint.Style style, ShapeDrawable drawable, int color) {
        paint.setStyle(style);
        drawable.getPaint().setColor(color);
    }

    /**
     * Puts the drawable at the end of a menu row's text.
     */
    public static void setDrawableEnd(Fragment fragment, int drawableRes, TextView view, Drawable start, Drawable top, Drawable bottom) {
        Drawable end = ContextCompat.getDrawable(fragment.requireContext(), drawableRes);
        view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }

    /**
     * Puts the stored preference value of prefKey into the intent under extraKey.
     */
    public static void putPrefExtra(Object prefs, String prefKey, Intent intent, String extraKey) {
        intent.putExtra(extraKey, PrefsStore.getText(prefKey));
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Shows the wait dialog and starts a new request map.
     */
    public static HashMap showWaitAndNewMap(DialogManager dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    public static HashMap showWaitAndNewMap(LoadingDialog dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    public static HashMap showWaitAndNewMap(ProgressManager dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    /**
     * Shows the wait dialog over the fragment's activity and starts a new request map.
     */
    public static HashMap showWaitInFragmentAndNewMap(Fragment fragment, DialogManager dialogs, String title, String message) {
        dialogs.showInfo(fragment.getActivity(), title, message);
        return new HashMap();
    }
}
