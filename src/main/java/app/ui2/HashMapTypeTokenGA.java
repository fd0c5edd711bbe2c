/*
 * Gson type token for HashMap<String, Object>; DataLogoCallback parses "data" with it.
 */
package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeTokenGA extends TypeToken<HashMap<String, Object>> {
}
