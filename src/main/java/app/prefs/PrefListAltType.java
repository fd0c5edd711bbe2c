package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of a stored option list, such as "pinoption" (DashboardHelper reads it back from prefs with this). */
public class PrefListAltType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
