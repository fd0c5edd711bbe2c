/*
 * Gson type token that makes each bank entry parse into an order-keeping LinkedHashMap.
 */
package app.investment.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

final class BanksMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
