package com.ixdenia;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes LinkedHashMap<String, Object> as a superclass type argument, so it survives erasure.
 */
class LinkedHashMapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
