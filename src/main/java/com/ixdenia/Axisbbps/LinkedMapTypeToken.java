package com.ixdenia.Axisbbps;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type {@code LinkedHashMap<String, Object>}.
 */
class LinkedMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Adds no state; instances exist only to carry the superclass type argument.
     */
    public LinkedMapTypeToken() {}
}
