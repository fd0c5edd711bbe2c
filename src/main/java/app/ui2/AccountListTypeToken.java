package app.ui2;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the map type for each "data" element in AccountListCallback2.
 */
class AccountListTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    AccountListTypeToken() {
    }
}
