package com.ixdenia;

import java.util.HashMap;

/**
 * Subclassing fixes HashMap<String, Object> as a superclass type argument, which stays readable at
 * runtime through reflection.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {

    public HashMapTypeToken() {
    }
}
