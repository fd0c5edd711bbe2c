/*
 * Gson type token for HashMap<String, Object>; NewAddListCallback parses "return_data" with it.
 */
package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeTokenJB extends TypeToken<HashMap<String, Object>> {
}
