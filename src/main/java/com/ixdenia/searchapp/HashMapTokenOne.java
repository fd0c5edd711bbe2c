package com.ixdenia.searchapp;

import java.util.HashMap;

import vd.a_2;

/**
 * The type argument is fixed in the declaration, so it can be read at run time through the generic
 * superclass.
 */
class HashMapTokenOne extends a_2<HashMap<String, Object>> {
    public HashMapTokenOne() {}
}
