/*
 * Subclass that captures the type LinkedHashMap<String, Object>; ReportCallback passes its
 * getType() when parsing rows.
 */
package com.ixdenia.schemes;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {}
}
