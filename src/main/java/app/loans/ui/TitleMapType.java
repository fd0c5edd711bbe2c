package app.loans.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the ordered map type used for each title entry.
 */
class TitleMapType extends TypeToken<LinkedHashMap<String, Object>> {
    public TitleMapType() {}
}
