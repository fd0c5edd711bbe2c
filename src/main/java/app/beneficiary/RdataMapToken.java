package app.beneficiary;

import java.util.LinkedHashMap;

/**
 * Supplies LinkedHashMap<String, Object> as the target for each "rdata" item, so key order is
 * kept.
 */
final class RdataMapToken extends vd.a_2<LinkedHashMap<String, Object>> {
}
