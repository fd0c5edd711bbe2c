package app.prefs;

import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of the stored AEPS return data (DashboardHelper reads it back from prefs with this). */
public class AepsReturnDataType extends TypeToken<HashMap<String, String>> {
}
