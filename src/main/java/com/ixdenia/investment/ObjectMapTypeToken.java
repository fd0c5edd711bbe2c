package com.ixdenia.investment;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes a_2's type argument; LinkedHashMap keeps key insertion order.
 */
class ObjectMapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public ObjectMapTypeToken() {
    }
}
