/*
 * Gson type token for LinkedHashMap<String, Object>, keeping parsed JSON key order.
 */
package com.ixdenia.searchapp;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTokenTwo extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTokenTwo() {}
}
