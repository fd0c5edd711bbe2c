package app.prefs;

import android.content.Context;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, the shared error and
 * session-expired dialogs) under the name these callers use, with the other names they call.
 * Static state is DashboardHelper's own, so a JsonUtils and a DashboardHelper see the same
 * context and dialogs.
 */
public class JsonUtils extends DashboardHelper {
    public JsonUtils(Context context)
    {
        super(context);
    }

    public static String getJsonValue(String key, String json)
    {
        return getJsonString(key, json);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void handleActionFive(String message)
    {
        resetAndRestartApp(message);
    }

    /** Action "0": shows the server's message. */
    public static void handleActionZero(String message)
    {
        showError(message);
    }
}
