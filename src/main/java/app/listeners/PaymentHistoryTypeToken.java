package app.listeners;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes the generic argument so each history item parses into a LinkedHashMap<String, Object>,
 * which keeps key order.
 */
class PaymentHistoryTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public PaymentHistoryTypeToken() {}
}
