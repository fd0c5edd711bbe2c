package com.ixdenia;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> for Gson; untyped JSON numbers come back as Double.
 */
class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {

    public HashMapTypeToken() {}
}
