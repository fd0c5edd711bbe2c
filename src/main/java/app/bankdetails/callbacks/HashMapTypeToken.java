package app.bankdetails.callbacks;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() supplies HashMap<String, Object> for converting the estimate's "data" object.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {
}
