/*
 * Gson type token for LinkedHashMap; NewAddListCallback parses each "data" row with it.
 */
package app.ui2;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeTokenJA extends TypeToken<LinkedHashMap<String, Object>> {
}
