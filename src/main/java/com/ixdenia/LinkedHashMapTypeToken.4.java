package com.ixdenia;

import java.util.LinkedHashMap;

/**
 * Captures LinkedHashMap<String, Object> so Gson keeps the key order of each JSON object.
 */
class LinkedHashMapTypeToken extends com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>> {

    public LinkedHashMapTypeToken() {}
}
