/*
 * Subclass that hands Gson the generic HashMap<String, Object> type through getType().
 */
package com.ixdenia.chit;

import java.util.HashMap;

import reflect.TypeReference;

class HashMapTypeToken extends TypeReference<HashMap<String, Object>> {
}
