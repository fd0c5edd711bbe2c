package app.prefs;

import java.util.ArrayList;
import reflect.TypeToken;

/** Gson type of a list of texts stored for an activity, such as "status_data" (DashboardHelper reads it back from prefs with this). */
public class ActivityListAltType extends TypeToken<ArrayList<String>> {
}
