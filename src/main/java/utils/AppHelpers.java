package utils;

import android.content.Context;

import app.prefs.JsonUtils;

/**
 * The app's shared helper (app.prefs.DashboardHelper, through JsonUtils) under the name these
 * callers use, with the other names they call. Static state is DashboardHelper's own.
 */
public class AppHelpers extends JsonUtils {

    private AppHelpers(Context context) {
        super(context);
    }

    /** Action "5" (session no longer valid): shows the message, then restarts at Splash. */
    public static void showSessionMessage(String message) {
        resetAndRestartApp(message);
    }
}
