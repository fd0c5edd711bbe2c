package com.ixdenia.searchapp;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * The LinkedHashMap type argument is fixed in the declaration, so it can be read at run time
 * through the generic superclass.
 */
class LinkedHashMapTokenOne extends a_2<LinkedHashMap<String, Object>> {
    public LinkedHashMapTokenOne() {}
}
