package com.ixdenia.accessories;

import java.util.HashMap;

/**
 * Supplies the type passed when SummaryCallback reads the whole "data" object into extraParams.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
