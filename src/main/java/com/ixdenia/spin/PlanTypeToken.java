/*
 * Gives Gson the LinkedHashMap type used to parse each plan entry.
 */
package com.ixdenia.spin;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class PlanTypeToken extends TypeToken<LinkedHashMap<String,Object>> {
    public PlanTypeToken() {}
}
