/*
 * Holds the HashMap<String, Object> type so that Gson can read "return_data" into a map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class RoleHashMapToken extends TypeToken<HashMap<String, Object>> {
   public RoleHashMapToken() {
      // Default constructor
   }
}
