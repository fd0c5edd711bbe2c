/*
 * Gson type token for LinkedHashMap<String, Object>, used to parse each sub-group row in field
 * order.
 */
package app.ui2;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class SubGroupTypeTokenA extends TypeToken<LinkedHashMap<String, Object>> {
}
