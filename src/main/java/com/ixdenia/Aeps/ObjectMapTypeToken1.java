package com.ixdenia.Aeps;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ObjectMapTypeToken1 extends TypeToken<HashMap<String, Object>> {
    // Captures HashMap<String, Object> as the generic supertype.
    public ObjectMapTypeToken1() {}
}
