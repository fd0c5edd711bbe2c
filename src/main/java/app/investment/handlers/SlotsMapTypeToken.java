/*
 * Gson type token that parses each slot into an order-keeping LinkedHashMap.
 */
package app.investment.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

final class SlotsMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
