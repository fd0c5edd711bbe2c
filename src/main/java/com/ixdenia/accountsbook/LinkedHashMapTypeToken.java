package com.ixdenia.accountsbook;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Type token for mapping JSON data
 *
 */
class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Subclassing records LinkedHashMap<String, Object> in class metadata, so the generic type
     * survives erasure.
     */
    public LinkedHashMapTypeToken(){

    }
}
