package com.ixdenia.pancms;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic LinkedHashMap type for Gson, so parsed rows keep the JSON key order.
 */
class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
