package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of the stored tutorials (DashboardHelper reads it back from prefs with this). */
public class TutorialType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
