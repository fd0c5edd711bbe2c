/*
 * Gson type token that parses one "data" row into an ordered LinkedHashMap.
 */
package app.investment.handlers;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class CardRowTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public CardRowTypeToken() {
    }
}
