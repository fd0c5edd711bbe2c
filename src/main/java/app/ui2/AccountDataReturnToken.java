package app.ui2;

import java.util.HashMap;

/**
 * Fixes the type argument HashMap<String, Object>, and getType() is passed when parsing
 * "return_data".
 */
class AccountDataReturnToken extends vd.a_2<HashMap<String, Object>> {
   public AccountDataReturnToken() {
      // Default constructor
   }
}
