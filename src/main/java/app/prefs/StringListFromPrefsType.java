package app.prefs;

import com.ixdenia.model.FormField;
import java.util.ArrayList;
import reflect.TypeToken;

/** Gson type of stored form fields, such as "fields" (DashboardHelper reads it back from prefs with this). */
public class StringListFromPrefsType extends TypeToken<ArrayList<FormField>> {
}
