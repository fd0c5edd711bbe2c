/*
 * Gson type token for one report row as an ordered String-to-String map.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class RowMapTypeToken extends TypeToken<LinkedHashMap<String, String>> {
    public RowMapTypeToken() {
    }
}
