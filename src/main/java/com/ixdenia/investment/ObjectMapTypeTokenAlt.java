package com.ixdenia.investment;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Same type argument as ObjectMapTypeToken, declared as its own class.
 */
class ObjectMapTypeTokenAlt extends a_2<LinkedHashMap<String, Object>> {
    public ObjectMapTypeTokenAlt() {
    }
}
