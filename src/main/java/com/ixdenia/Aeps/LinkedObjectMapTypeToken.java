package com.ixdenia.Aeps;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedObjectMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    // Captures LinkedHashMap<String, Object> as the generic supertype.
    public LinkedObjectMapTypeToken() {}
}
