/*
 * Gson type token for decoding JSON objects into HashMap<String, Object>.
 */
package com.ixdenia.hotelpackage;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {}
}
