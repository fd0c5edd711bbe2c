package app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import java.util.ArrayList;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, the shared error and
 * session-expired dialogs) under the name these callers use, with the other names they call.
 * Static state is DashboardHelper's own, so a JsonUtils and a DashboardHelper see the same
 * context and dialogs.
 */
public class JsonUtils extends DashboardHelper {
    public static final String apiUrl = RestClient.BASE_URL;
    /** The version code sent as "appversioncode" (the same value as requestCode). */
    public static final String appVersionCode = requestCode;

    public JsonUtils(Context context)
    {
        super(context);
    }



    public static JsonArrayWrapper getJsonArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonArrayWrapper getArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonObjectWrapper getObject(String key, String json)
    {
        return getJsonObjectByKey(key, json);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void showMessageAndRestart(String message)
    {
        resetAndRestartApp(message);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void showSessionExpired(String message)
    {
        resetAndRestartApp(message);
    }

    public static void showToast(String message)
    {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Keeps the tutorial links of the opened menu (null clears them) for the tutorial button. */
    public static void showTutorial(ArrayList tutorials, Activity activity)
    {
        saveTutorial(tutorials, activity);
    }
}
