package app.prefs;

import json.JsonArrayWrapper;
import reflect.TypeToken;

/** Gson type of the stored static amounts (DashboardHelper reads it back from prefs with this). */
public class StaticAmountType extends TypeToken<JsonArrayWrapper> {
}
