package com.ixdenia.Packages;

import java.util.HashMap;

import vd.a_2;

/**
 * The subclass keeps HashMap<String, Object> available at runtime through its generic superclass.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
