/*
 * Captures HashMap<String,Object> as a runtime type for Gson deserialization.
 */
package com.ixdenia.fragment;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String,Object>> {
    public HashMapTypeToken() {}
}
