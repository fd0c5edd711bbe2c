/*
 * Gson type token capturing LinkedHashMap<String, Object>, which keeps JSON key order.
 */
package com.ixdenia.model;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedMapTypeTokenV0A extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenV0A() {}
}
