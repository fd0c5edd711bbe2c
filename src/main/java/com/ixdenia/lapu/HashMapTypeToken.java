/*
 * Gives Gson the generic type needed to parse a JSON object into a String-keyed HashMap.
 */
package com.ixdenia.lapu;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {

    public HashMapTypeToken() {
    }
}
