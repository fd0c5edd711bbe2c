/*
 * Gives Gson the LinkedHashMap type used to parse each calculation row.
 */
package com.ixdenia.spin;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class CalculationTypeToken extends TypeToken<LinkedHashMap<String,Object>> {
    public CalculationTypeToken() {}
}
