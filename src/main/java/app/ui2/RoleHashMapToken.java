package app.ui2;

import java.util.HashMap;

class RoleHashMapToken extends vd.a_2<HashMap<String, Object>> {
   public RoleHashMapToken() {
      // Default constructor
   }
}
