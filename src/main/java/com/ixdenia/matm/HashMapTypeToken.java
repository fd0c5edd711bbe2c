package com.ixdenia.matm;

import java.util.HashMap;

import vd.a_2;

/**
 * A concrete subclass keeps HashMap<String, Object> in its generic superclass signature, which can
 * be read at runtime.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {

    }
}
