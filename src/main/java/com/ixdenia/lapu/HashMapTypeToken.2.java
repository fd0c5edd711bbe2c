package com.ixdenia.lapu;

import java.util.HashMap;

import reflect.TypeToken;

/**
 * Carries the generic HashMap<String, Object> type used to parse each lapu entry.
 */
class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {}
}
