package app.pincode;

import java.util.LinkedHashMap;

/**
 * Its getType() lets each data element be parsed into a LinkedHashMap<String, Object>, which keeps
 * key insertion order.
 */
class PincodeMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public PincodeMapTypeToken() {
    }
}
