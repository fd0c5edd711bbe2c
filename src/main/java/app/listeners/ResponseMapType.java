/*
 * Gives Gson the full generic type HashMap<String, Object>, so a JSON object parses into that map.
 */
package app.listeners;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ResponseMapType extends TypeToken<HashMap<String, Object>> {
   public ResponseMapType() {
   }
}
