package app.beneficiary;

import java.util.HashMap;

/**
 * Supplies HashMap<String, Object> as the target for each decoded "bdata" item.
 */
final class BdataMapToken extends vd.a_2<HashMap<String, Object>> {
}
