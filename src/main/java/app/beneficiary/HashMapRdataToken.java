package app.beneficiary;

import java.util.HashMap;

/**
 * Supplies HashMap<String, Object> as the target when "rdata" is a single object.
 */
final class HashMapRdataToken extends vd.a_2<HashMap<String, Object>> {
}
