package com.ixdenia.fragment;

import java.util.LinkedHashMap;

/**
 * Subclassed so LinkedHashMap<String,Object> stays recorded as its generic superclass argument.
 */
class LinkedHashMapTypeToken extends vd.a_2<LinkedHashMap<String,Object>> {
    public LinkedHashMapTypeToken() {}
}
