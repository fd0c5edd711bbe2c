/*
 * Gson type token for LinkedHashMap<String, Object>, which keeps keys in JSON order.
 */
package com.ixdenia.pancms;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
