package app.ui2;

import java.util.LinkedHashMap;

class RoleMapToken extends vd.a_2<LinkedHashMap<String, Object>> {
   public RoleMapToken() {
      // Default constructor
   }
}
