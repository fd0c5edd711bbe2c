package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of a list stored for an activity (DashboardHelper reads it back from prefs with this). */
public class ActivityListType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
