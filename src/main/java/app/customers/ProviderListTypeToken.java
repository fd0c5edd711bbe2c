package app.customers;

import java.util.HashMap;

import vd.a_2;

/**
 * Carries the HashMap<String,Object> type used to deserialize each provider entry.
 */
class ProviderListTypeToken extends a_2<HashMap<String,Object>>{
    public ProviderListTypeToken() {}
}
