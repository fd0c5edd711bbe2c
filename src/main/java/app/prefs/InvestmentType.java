package app.prefs;

import com.ixdenia.model.FormField;
import reflect.TypeToken;

/** Gson type of the stored investment (DashboardHelper reads it back from prefs with this). */
public class InvestmentType extends TypeToken<FormField> {
}
