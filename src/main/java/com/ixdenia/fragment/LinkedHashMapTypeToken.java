/*
 * Captures LinkedHashMap<String,Object> as a runtime type, keeping entry order for Gson.
 */
package com.ixdenia.fragment;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String,Object>> {
    public LinkedHashMapTypeToken() {}
}
