package com.ixdenia.Axisbbps;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Captures the generic type {@code LinkedHashMap<String, Object>}.
 */
class LinkedMapTypeTokenB extends a_2<LinkedHashMap<String, Object>> {
    /**
     * Adds no state; instances exist only to carry the superclass type argument.
     */
    public LinkedMapTypeTokenB() {}
}
