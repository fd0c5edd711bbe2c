package app.prefs;

import android.content.Context;

/**
 * The app's shared helper (DashboardHelper: JSON lookups, stored lists, permissions, the shared
 * error and session-expired dialogs) under the name these callers use. Static state is
 * DashboardHelper's own, so both names see the same context and dialogs.
 */
public class AppUtils extends DashboardHelper {

    public AppUtils(Context context)
    {
        super(context);
    }
}
