/*
 * Gson type token that captures HashMap<String, Object> for deserializing generic maps.
 */
package com.ixdenia.searchapp;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTokenThree extends TypeToken<HashMap<String, Object>> {
    public HashMapTokenThree() {}
}
