package app.matm;

import java.util.LinkedHashMap;

// Type used to parse a single report row into an ordered map
class ReportMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    /**
     * Each use creates a fresh instance whose getType() drives the row parse.
     */
    public ReportMapTypeToken() {}
}
