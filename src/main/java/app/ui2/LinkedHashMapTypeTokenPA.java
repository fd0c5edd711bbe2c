/*
 * Gson type token for LinkedHashMap<String, Object>, which keeps field order.
 */
package app.ui2;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeTokenPA extends TypeToken<LinkedHashMap<String, Object>> {
}
