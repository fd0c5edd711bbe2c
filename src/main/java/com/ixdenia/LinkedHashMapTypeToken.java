/*
 * Its getType() lets Gson parse each data row into a LinkedHashMap.
 */
package com.ixdenia;

import types.TypeReference;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends TypeReference<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
