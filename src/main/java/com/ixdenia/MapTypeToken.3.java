package com.ixdenia;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> so Gson can read a JSON object as a generic map.
 */
class MapTypeToken extends TypeToken<HashMap<String, Object>> {

    public MapTypeToken() {}
}
