/*
 * Gives Gson the full LinkedHashMap<String, Object> type, keeping key order.
 */
package app.listeners;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class PaymentHistoryTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public PaymentHistoryTypeToken() {}
}
