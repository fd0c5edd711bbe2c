/*
 * Gson type token for a HashMap with String keys and Object values.
 */
package talsalor.callbacks;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ListLoadTypeToken extends TypeToken<HashMap<String, Object>> {
}
