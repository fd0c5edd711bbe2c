package app.ui2;

import java.util.HashMap;

/**
 * Supplies the HashMap<String, Object> type used when parsing "data".
 */
class AccountMapTypeToken extends vd.a_2<HashMap<String, Object>> {
}
