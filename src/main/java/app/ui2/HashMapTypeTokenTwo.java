/*
 * Gson type token that carries HashMap<String, Object> as the target type for fromJson.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class HashMapTypeTokenTwo extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeTokenTwo() {
    }
}
