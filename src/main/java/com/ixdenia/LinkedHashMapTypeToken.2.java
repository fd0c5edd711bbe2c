package com.ixdenia;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Captures the generic LinkedHashMap type so parsed rows keep their JSON key order.
 */
class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {}
}
