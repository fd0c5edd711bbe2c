package com.ixdenia.fragment;

import java.util.HashMap;

/**
 * Subclassed so HashMap<String,Object> stays recorded as its generic superclass argument.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String,Object>> {
    public HashMapTypeToken() {}
}
