/*
 * Gson type token for HashMap<String, Object>; DataLogoCallback parses "return_data" with it.
 */
package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeTokenGB extends TypeToken<HashMap<String, Object>> {
}
