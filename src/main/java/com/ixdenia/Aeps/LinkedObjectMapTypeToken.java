package com.ixdenia.Aeps;

import java.util.LinkedHashMap;

import vd.a_2;

class LinkedObjectMapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    // Captures LinkedHashMap<String, Object> as the generic supertype.
    public LinkedObjectMapTypeToken() {}
}
