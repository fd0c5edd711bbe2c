package app.customers;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() provides HashMap<String, Object> as the target type for each operator entry.
 */
class ProviderMapTypeToken extends a_2<HashMap<String, Object>> {
    public ProviderMapTypeToken() {
    }
}
