/*
 * Gson type token for LinkedHashMap; NewAddCallback parses each "data" row with it.
 */
package app.ui2;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeTokenIA extends TypeToken<LinkedHashMap<String, Object>> {
}
