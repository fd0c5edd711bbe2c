/*
 * Holds the HashMap<String, Object> type so that Gson can read a JSON object into such a map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class AccountSeparateHashMapToken extends TypeToken<HashMap<String, Object>> {
   public AccountSeparateHashMapToken() {
      // Default constructor
   }
}
