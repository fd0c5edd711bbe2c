package app.transactions.prefs;

import android.content.Context;
import app.prefs.DashboardHelper;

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
}
