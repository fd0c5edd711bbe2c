package app.ui2;

import java.util.HashMap;

/**
 * Fixes the type argument HashMap<String, Object>, and getType() is passed when parsing
 * "return_data".
 */
class AccountSeparateHashMapToken extends vd.a_2<HashMap<String, Object>> {
   public AccountSeparateHashMapToken() {
      // Default constructor
   }
}
