/*
 * Gives Gson the generic type HashMap<String, Object>, so that JSON objects parse into plain maps.
 */
package com.ixdenia.accessories;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
