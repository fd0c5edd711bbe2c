/*
 * Holds the LinkedHashMap<String, Object> type so that Gson keeps the key order of each role row.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class RoleMapToken extends TypeToken<LinkedHashMap<String, Object>> {
   public RoleMapToken() {
      // Default constructor
   }
}
