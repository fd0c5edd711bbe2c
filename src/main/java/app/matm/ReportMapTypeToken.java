package app.matm;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

// Type used to parse a single report row into an ordered map
class ReportMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Each use creates a fresh instance whose getType() drives the row parse.
     */
    public ReportMapTypeToken() {}
}
