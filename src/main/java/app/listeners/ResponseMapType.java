package app.listeners;

import java.util.HashMap;

/**
 * Used by LoginHistoryResponseCallback to parse each history row into a HashMap.
 */
class ResponseMapType extends vd.a_2<HashMap<String, Object>> {
   public ResponseMapType() {
   }
}
