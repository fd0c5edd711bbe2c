package app.customers;

import java.util.HashMap;

import vd.a_2;

/**
 * Carries the HashMap<String,Object> type used to deserialize each operator entry.
 */
class OperatorListTypeToken extends a_2<HashMap<String,Object>>{
    public OperatorListTypeToken() {}
}
