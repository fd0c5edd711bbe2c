/*
 * Tells Gson to parse a report row into an ordered map with string keys.
 */
package app.spin.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class ReportMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
