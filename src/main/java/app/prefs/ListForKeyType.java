package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of a stored list of rows, such as "buttons" (DashboardHelper reads it back from prefs with this). */
public class ListForKeyType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
