package util;

import android.content.Context;

import app.prefs.DashboardHelper;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, the shared error and
 * session-expired dialogs) under the name these callers use. Static state is DashboardHelper's
 * own, so both names see the same context, device id and dialogs.
 */
public class JsonUtils extends DashboardHelper {

    public JsonUtils(Context context)
    {
        super(context);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void handleMessage(String message)
    {
        resetAndRestartApp(message);
    }
}
