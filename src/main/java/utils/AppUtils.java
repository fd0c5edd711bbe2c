package utils;

import android.content.Context;

import app.prefs.DashboardHelper;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, the shared error and
 * session-expired dialogs) under the name these callers use. Static state is DashboardHelper's
 * own, so both names see the same context, device id and dialogs.
 */
public class AppUtils extends DashboardHelper {

    public AppUtils(Context context)
    {
        super(context);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void handleMessage(String message)
    {
        resetAndRestartApp(message);
    }

    /** The submenu entry's image or page, shown by the helper (one entry: no chooser). */
    public static void openSubmenu(com.ixdenia.model.submenulist item, DashboardHelper helper)
    {
        app.listeners.AppUtils.openSubmenuUrl(item, helper);
    }

    public static void openSubmenuUrl(com.ixdenia.model.submenulist item, DashboardHelper helper) { openSubmenu(item, helper); }

    public static void styleTextView(android.widget.TextView view, android.graphics.Typeface typeface, int style, int width, int height)
    {
        app.listeners.AppUtils.styleTextView(view, typeface, style, width, height);
    }

    /** Appends value to builder and shows the result in view. */
    public static void setCountdownText(StringBuilder builder, int value, android.widget.TextView view)
    {
        app.listeners.AppUtils.setCountdownText(builder, value, view);
    }
}
