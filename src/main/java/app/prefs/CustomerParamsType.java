package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of customer parameters of a biller (DashboardHelper reads it back from prefs with this). */
public class CustomerParamsType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
