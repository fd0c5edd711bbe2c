package apputils;

import android.content.Context;

import app.prefs.DashboardHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * The app's shared helper (DashboardHelper: JSON lookups and the session-expired dialog) under
 * the name these callers use, with the other names they call. Static state is DashboardHelper's
 * own.
 */
public class JsonUtils extends DashboardHelper {

    public JsonUtils(Context context)
    {
        super(context);
    }

    public static JsonObjectWrapper getObjectAt(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    /** The list of maps stored under key (as saveMapList wrote it). */
    public static java.util.ArrayList<java.util.HashMap<String, String>> getSavedList(android.app.Activity activity, String key)
    {
        return loadPrefListAlt(activity, key);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void showActionMessage(String message)
    {
        resetAndRestartApp(message);
    }
}
