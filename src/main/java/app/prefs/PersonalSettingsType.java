package app.prefs;

import json.JsonObjectWrapper;
import reflect.TypeToken;

/** Gson type of the stored personal settings (DashboardHelper reads it back from prefs with this). */
public class PersonalSettingsType extends TypeToken<JsonObjectWrapper> {
}
