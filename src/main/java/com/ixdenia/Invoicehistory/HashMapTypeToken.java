/*
 * Carries the HashMap<String, Object> generic type so Gson can build maps.
 */
package com.ixdenia.Invoicehistory;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
