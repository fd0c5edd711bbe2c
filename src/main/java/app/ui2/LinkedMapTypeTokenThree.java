package app.ui2;

import java.util.LinkedHashMap;

/**
 * Subclass that fixes LinkedHashMap<String, Object> as the type argument. Its getType() is passed
 * per item in AccountListCallback, so rows keep key order.
 */
class LinkedMapTypeTokenThree extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenThree() {
    }
}
