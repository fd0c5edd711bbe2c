package app.ui2;

import java.util.LinkedHashMap;

/**
 * Fixes the type argument LinkedHashMap<String, Object>, and getType() is passed when parsing each
 * "data" row.
 */
class SubgroupMapToken extends vd.a_2<LinkedHashMap<String, Object>> {
   public SubgroupMapToken() {
      // Default constructor
   }
}
