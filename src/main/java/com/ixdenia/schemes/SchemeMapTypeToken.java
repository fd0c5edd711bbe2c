/*
 * Gson type token that parses JSON objects into LinkedHashMaps, keeping key order.
 */
package com.ixdenia.schemes;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class SchemeMapTypeToken extends TypeToken<LinkedHashMap<String,Object>> {
}
