package app.prefs;

import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of the stored balance data (DashboardHelper reads it back from prefs with this). */
public class BalanceDataType extends TypeToken<HashMap<String, String>> {
}
