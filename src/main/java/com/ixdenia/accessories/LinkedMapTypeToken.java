/*
 * Gives Gson the type LinkedHashMap<String, Object>, so that parsed maps keep their keys in
 * reading order.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeToken() {
    }
}
