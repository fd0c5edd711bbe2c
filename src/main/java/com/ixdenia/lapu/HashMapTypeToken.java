package com.ixdenia.lapu;

import java.util.HashMap;

import vd.a_2;

/**
 * Gives Gson, via getType(), the HashMap<String, Object> type used for each report row.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {

    public HashMapTypeToken() {
    }
}
