package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to parse each "data" entry of the history response into a LinkedHashMap.
 */
class ResponseMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Holds no state; an instance is created only to read its generic type for Gson.
     */
    public ResponseMapTypeToken() {}
}
