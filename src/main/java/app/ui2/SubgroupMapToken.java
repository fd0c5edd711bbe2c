/*
 * Holds the LinkedHashMap<String, Object> type so that Gson keeps the key order of each group row.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class SubgroupMapToken extends TypeToken<LinkedHashMap<String, Object>> {
   public SubgroupMapToken() {
      // Default constructor
   }
}
