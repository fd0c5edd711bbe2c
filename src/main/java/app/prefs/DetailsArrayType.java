package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import reflect.TypeToken;

/** Gson type of the stored details rows (DashboardHelper reads it back from prefs with this). */
public class DetailsArrayType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
