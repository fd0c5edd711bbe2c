/*
 * Captures the HashMap<String, Object> type used to convert JSON objects into maps.
 */
package com.ixdenia.chit;

import java.util.HashMap;

import reflect.GenericType;

class MapTypeToken extends GenericType<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
