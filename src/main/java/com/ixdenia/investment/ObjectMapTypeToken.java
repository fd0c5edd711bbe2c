package com.ixdenia.investment;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes TypeToken's type argument; LinkedHashMap keeps key insertion order.
 */
class ObjectMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ObjectMapTypeToken() {
    }
}
