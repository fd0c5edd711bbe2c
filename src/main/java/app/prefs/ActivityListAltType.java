package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of a list stored for an activity, such as "status_data" (DashboardHelper reads it back from prefs with this). */
public class ActivityListAltType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
