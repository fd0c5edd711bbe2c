/*
 * Gson TypeToken fixing LinkedHashMap<String, Object>, so deserialized maps keep the JSON key
 * order.
 */
package com.ixdenia.investment;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class ObjectMapTypeTokenAlt extends TypeToken<LinkedHashMap<String, Object>> {
    public ObjectMapTypeTokenAlt() {
    }
}
