/*
 * Gives Gson the LinkedHashMap type for parsing order-keeping records.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class RecordMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public RecordMapTypeToken() {}
}
