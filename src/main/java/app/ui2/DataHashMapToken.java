/*
 * Holds the HashMap<String, Object> type so that Gson can read "data" into a map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class DataHashMapToken extends TypeToken<HashMap<String, Object>> {
   public DataHashMapToken () {
      // Default constructor
   }
}
