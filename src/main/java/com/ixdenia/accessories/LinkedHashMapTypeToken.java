/*
 * Gson type token for LinkedHashMap<String, Object>, so parsed JSON objects keep their fields in
 * insertion order.
 */
package com.ixdenia.accessories;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
