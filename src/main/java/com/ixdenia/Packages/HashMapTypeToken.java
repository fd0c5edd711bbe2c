/*
 * Gives Gson the full HashMap<String, Object> type, so each JSON ticket object parses into a map.
 */
package com.ixdenia.Packages;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
