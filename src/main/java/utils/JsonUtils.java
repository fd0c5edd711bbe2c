package utils;

import android.content.Context;

import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, the shared error and
 * session-expired dialogs) under the name these callers use, with the other names they call.
 * Static state is DashboardHelper's own, so a JsonUtils and a DashboardHelper see the same
 * context and dialogs.
 */
public class JsonUtils extends DashboardHelper {
    /** The version code sent as "appversioncode" (the same value as requestCode). */
    public static final String appVersionCode = requestCode;
    /** The device id sent as "deviceid"; empty when none is known. */
    public static String deviceId = "";

    public JsonUtils(Context context)
    {
        super(context);
    }


    public static JsonArrayWrapper getArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonObjectWrapper getObject(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void showAlert(String message)
    {
        resetAndRestartApp(message);
    }
}
