package helpers;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.prefs.JsonUtils;

/**
 * The app's shared helper (app.prefs.DashboardHelper, through JsonUtils) under the name these
 * callers use, with the other names they call. Static state is DashboardHelper's own.
 */
public class AppHelpers extends JsonUtils {

    private AppHelpers(Context context) {
        super(context);
    }

    /** Stores the tutorial list that loadTutorialList reads back. */
    public static void saveTutorialList(ArrayList list, Activity activity) {
        saveTutorial(list, activity);
    }
}
