/*
 * Gives Gson the ordered-map type used to parse each report record.
 */
package com.ixdenia;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class AepsReportTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public AepsReportTypeToken() {}
}
