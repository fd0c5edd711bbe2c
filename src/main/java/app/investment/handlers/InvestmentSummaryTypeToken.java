/*
 * Gson type token that makes parsing yield a LinkedHashMap of String keys to Object values,
 * keeping key order.
 */
package app.investment.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class InvestmentSummaryTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public InvestmentSummaryTypeToken() {}
}
