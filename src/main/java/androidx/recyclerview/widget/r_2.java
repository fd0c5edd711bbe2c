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
 * Shared steps of the app (R8 outlined them into this class).
 */
public final class r_2 {

    /**
     * Puts the stored preference value of prefKey under mapKey and returns the Retrofit service
     * the request is then sent through.
     */
    public static <T> T c(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createLoggingRetrofit().create(service);
    }

    /**
     * A new request map holding one entry.
     */
    public static HashMap f(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Border paint of a table row background.
     */
    public static void h(Paint paint, Paint.Style style, ShapeDrawable drawable, int color) {
        paint.setStyle(style);
        drawable.getPaint().setColor(color);
    }

    /**
     * Puts the drawable at the end of a menu row's text.
     */
    public static void i(Fragment fragment, int drawableRes, TextView view, Drawable start, Drawable top, Drawable bottom) {
        Drawable end = ContextCompat.getDrawable(fragment.requireContext(), drawableRes);
        view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }

    /**
     * Puts the stored preference value of prefKey into the intent under extraKey.
     */
    public static void j(Object prefs, String prefKey, Intent intent, String extraKey) {
        intent.putExtra(extraKey, PrefsStore.getText(prefKey));
    }

    public static void l(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static StringBuilder d(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Shows the wait dialog and starts a new request map.
     */
    public static HashMap e(DialogManager dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    public static HashMap e(LoadingDialog dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    public static HashMap e(ProgressManager dialogs, Context context, String title, String message) {
        dialogs.showInfo(context, title, message);
        return new HashMap();
    }

    /**
     * Shows the wait dialog over the fragment's activity and starts a new request map.
     */
    public static HashMap g(Fragment fragment, DialogManager dialogs, String title, String message) {
        dialogs.showInfo(fragment.getActivity(), title, message);
        return new HashMap();
    }
}
