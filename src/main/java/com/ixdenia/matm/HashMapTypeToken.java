/*
 * Gson type token that captures HashMap<String, Object> for parsing JSON into a map.
 */
package com.ixdenia.matm;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {

    }
}
