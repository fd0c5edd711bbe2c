/*
 * Gson type token that makes fromJson build a HashMap from String to Object.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
