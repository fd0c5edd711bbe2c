package com.ixdenia.Axisbbps;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type {@code HashMap<String, Object>}.
 */
class ProviderDetailMapTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Adds no state; instances exist only to carry the superclass type argument.
     */
    public ProviderDetailMapTypeToken() {}
}
