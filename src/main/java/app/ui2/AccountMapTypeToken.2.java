package app.ui2;

import java.util.HashMap;

/**
 * Its getType() gives the map type used for "return_data" in AccountListCallback2.
 */
class AccountMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    AccountMapTypeToken() {
    }
}
