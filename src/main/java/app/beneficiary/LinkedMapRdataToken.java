package app.beneficiary;

import java.util.LinkedHashMap;

/**
 * Supplies LinkedHashMap<String, Object> for each item of an "rdata" array, keeping key order.
 */
final class LinkedMapRdataToken extends vd.a_2<LinkedHashMap<String, Object>> {
}
